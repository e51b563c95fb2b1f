// Stand-in for Event: base event with the cancel flag.
package net.minecraftforge.eventbus.api;

/**
 * Lacks Forge's event results (hasResult, getResult, setResult).
 */
public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        }
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event " + getClass().getName());
        canceled = cancel;
    }
}
