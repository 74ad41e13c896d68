/*
 * Injection hook the Hilt base fragment casts its generated component to, so a ChooseVideoDialog's
 * fields are filled.
 */
package selectvideo;

public interface ChooseVideoDialogInjector {
    void inject(ChooseVideoDialog chooseVideoDialog);
}
