package app.model;

/**
 * Holds an int type and a string content, both set by the constructor and readable through
 * getters.
 */
public final class MessageModel {
  public int type;
  public String content;

  public MessageModel(int type, String content){
    this.type = type;
    this.content = content;
  }

  public final int getType() {
    return type;
  }

  public final String getContent() {
    return content;
  }


}
