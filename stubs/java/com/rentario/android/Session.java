// Stand-in for the ad-stitching "smart stream" SDK that SessionContext belongs to (not served; an
// ad-insertion service is not rebuilt).
// The session hands out streams for asset keys.
package com.rentario.android;

public class Session {
  private static Session session;

  private final SessionContext sessionContext;

  private Session(SessionContext sessionContext) {
    this.sessionContext = sessionContext;
  }

  public static synchronized Session getSession(SessionContext sessionContext) {
    if (session == null || session.sessionContext != sessionContext) {
      session = new Session(sessionContext);
    }
    return session;
  }

  public Stream getStream(StreamContext streamContext) {
    return new Stream(streamContext);
  }
}
