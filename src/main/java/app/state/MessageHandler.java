/*
 * Base for message handlers: subclasses implement handle, and onReset does nothing unless
 * overridden.
 */
package app.state;

public abstract class MessageHandler {

    public void onReset() {

    }

    public abstract void handle(Message2 msg);
}
