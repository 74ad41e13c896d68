package com.ixmedor.sub.presentation.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.sub.presentation.main.MainActivity;

import org.junit.Test;

public class SignInTest extends AppTestBase {
    @Test
    public void signInStoresTheBackendTokenAndOpensTheMainScreen() {
        Intent next = signIn();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(prefs().getString("_custom_token", null));
    }
}
