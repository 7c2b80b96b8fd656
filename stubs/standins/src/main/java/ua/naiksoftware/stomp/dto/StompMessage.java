// Stand-in for the STOMP client library class of this name (the library is not served): a STOMP 1.2 client over an
// OkHttp WebSocket with the RxJava 2 types the app uses. Written from the app's calls.
package ua.naiksoftware.stomp.dto;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class StompMessage {
    private final String stompCommand;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String stompCommand, Map<String, String> headers, String payload) {
        this.stompCommand = stompCommand;
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(headers));
        this.payload = payload;
    }

    public String getPayload() { return payload; }

    @Override public String toString() { return "StompMessage{" + stompCommand + " " + headers + " " + payload + "}"; }
}
