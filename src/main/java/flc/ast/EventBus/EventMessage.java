/*
 * Carries a tag naming the screen it is meant for, plus a string payload.
 */
package flc.ast.EventBus;

public class EventMessage {
    public String tag;
    public String payload;

    public EventMessage(String tag, String payload) {
        this.tag = tag;
        this.payload = payload;
    }
}
