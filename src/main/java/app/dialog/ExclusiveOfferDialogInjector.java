/*
 * Declares an injection hook that receives an ExclusiveOfferDialog instance.
 */
package app.dialog;

public interface ExclusiveOfferDialogInjector {
    void inject(ExclusiveOfferDialog exclusiveOfferDialog);
}
