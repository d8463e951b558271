// Stand-in for the download SDK's MPD parse error (outside code).
package com.briridor.dash.mpd;

import java.io.IOException;

public class ParserException extends IOException {
	public ParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
