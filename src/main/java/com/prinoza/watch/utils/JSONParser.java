package com.prinoza.watch.utils;

import android.content.Context;

public class JSONParser {

	/**
	 * Callback contract for getJSONFromUrl. Implementers supply a Context together with the
	 * completion callback.
	 */
	public static interface ParserDoneListener {
		/**
		 * Task : Listener listens for onJSONParserDone event
		 */
		public void onJSONParserDone(Object response);

		/**
		 * Task : Listener needs to be context aware
		 */
		public Context getContext();
	}

    /**
     * Task : Start a worker thread for the given url
     */
	public static void getJSONFromUrl(final ParserDoneListener aListener, final String url) {
		// Each call starts a new thread; threads are not pooled.
		Thread thdJSONParser = new Thread() {
			@Override
			public void run() {
			}
		};
		thdJSONParser.start();
	}
}
