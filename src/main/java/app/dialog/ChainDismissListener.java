package app.dialog;

public final class ChainDismissListener implements ListenerDialog.DismissListener {
    public final int index;
    public final DialogChain chain;

    public ChainDismissListener(DialogChain dialogChain, int i) {
        this.chain = dialogChain;
        this.index = i;
    }

    // Shows the next dialog of the chain once this one is dismissed.
    @Override
    public final void onDismiss() {
        try {
            // Must not be attached to the last dialog, because get(index + 1) would throw
            // IndexOutOfBoundsException, which is not caught.
            this.chain.dialogs.get(this.index + 1).show(this.chain.fragmentManager, "chained dialog " + (this.index + 1));
        } catch (IllegalStateException e) {
            // If showing fails, the rest of the chain is dropped.
            this.chain.dialogs.clear();
        }
    }
}
