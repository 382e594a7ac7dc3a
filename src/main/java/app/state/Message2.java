/*
 * Mutable message carrying an integer code and an untyped payload; create returns a new empty
 * instance.
 */
package app.state;

public class Message2 {
    public int code;
    public Object payload;

    public static Message2 create(){
        return new Message2();
    }
}
