package app.support;

/**
 * Cast target for the generated component; it injects the ticket dialog.
 */
public interface FragmentInjector {
    void inject(CreateTicketDialog dialog);
}
