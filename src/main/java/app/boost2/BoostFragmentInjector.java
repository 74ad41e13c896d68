/*
 * Lets a generated component fill a BoostPackDialog's injected fields through one call.
 */
package app.boost2;

/**
 * HiltFragmentBase casts its generated component to this type to inject BoostPackDialog.
 */
public interface BoostFragmentInjector {
    void injectDialogFragment(BoostPackDialog dialog);
}
