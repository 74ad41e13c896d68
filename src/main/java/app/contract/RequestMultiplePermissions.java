/*
 * A contract for several permissions at once. The input string array goes into a
 * REQUEST_PERMISSIONS intent. getSynchronousResult answers without launching when the array is
 * empty or when every permission passes the a0.a_2.a check. parseResult pairs the permission names
 * in the returned intent with their grant codes.
 */
package app.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import ee.i_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ud.f_2;
import vd.k_2;
import vd.n;

public final class RequestMultiplePermissions
        extends ActivityResultContract<String[], Map<String, Boolean>> {

    @Override
    public Intent createIntent(ComponentActivity context, Object input) {
        String[] inputData = (String[]) input;
        i_2.f(context, "context");

        // The caller's array is stored as given. parseResult reads the names back from the result
        // intent, not from this input.
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").
                putExtra("androidx.activity.result.contract.extra.PERMISSIONS", inputData);
        i_2.e(intent,
                "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    @Override
    public SynchronousResult getSynchronousResult(ComponentActivity context, Object input) {
        String[] permissions = (String[]) input;
        i_2.f(context, "context");

        // An empty request returns k_2.q at once.
        boolean noPermissions = permissions.length == 0;
        if (noPermissions) {
            return new SynchronousResult(k_2.q);
        }

        boolean allGranted = true;
        for (String permission : permissions) {
            // The first permission with a nonzero result stops the scan, and one such permission
            // is enough to make the method return null, as the base class does.
            if (a0.a_2.a(context, permission) != 0) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            return null;
        }

        // The capacity computed by p4.a_2.I is raised to at least 16 before the map is built.
        int capacity = p4.a_2.I(permissions.length);
        if (capacity < 16){
            capacity = 16;
        }
        // Keeps the input order. A permission listed twice becomes a single key mapped to TRUE.
        LinkedHashMap hashMap = new LinkedHashMap(capacity);

        for (String permission2 : permissions) {
            hashMap.put(permission2, Boolean.TRUE );
        }
        return new SynchronousResult(hashMap);
    }

    @Override
    public Object parseResult(Intent intent, int resultCode) {
        // Any result code other than -1 yields k_2.q, and so does a missing intent or a missing
        // names or codes array.
        if (resultCode != -1) {
            return k_2.q;
        }
        Map map;
        if (intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList grantResults = new ArrayList(intArrayExtra.length);
                for (int i : intArrayExtra) {
                    // A code of 0 becomes true and any other code becomes false.
                    grantResults.add(Boolean.valueOf(i == 0));
                }

                ArrayList grantedPermissions = new ArrayList();
                // Null names are dropped before pairing, and the remaining names are then matched
                // to codes by position.
                for (String permission : stringArrayExtra) {
                    if (permission != null) {
                        grantedPermissions.add(permission);
                    }
                }

                Iterator permissionIterator = grantedPermissions.iterator();
                Iterator grantIterator = grantResults.iterator();

                ArrayList arrayList = new ArrayList(Math.min(vd.e_2.E(grantedPermissions), vd.e_2.E(grantResults)));

                // Pairing stops at the shorter list. Names [A, B, C] with codes [0, -1] give A to
                // true and B to false, and C is left out.
                while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                    Object obj = permissionIterator.next();
                    Object obj2 = grantIterator.next();

                    arrayList.add(new f_2(obj, obj2));
                }
                map = n.l0(arrayList);
            } else {
                map = k_2.q;
            }
        } else {
            map = k_2.q;
        }
        return map;
    }
}
