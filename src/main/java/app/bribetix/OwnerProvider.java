package app.bribetix;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 producer;

    public OwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.producer = fragmentProvider;
    }

    @Override
    public Object invoke() {
        // Casts the producer's result to ViewModelStoreOwner. A result of any other type fails here with a
        // ClassCastException.
        return (ViewModelStoreOwner) producer.invoke();
    }
}
