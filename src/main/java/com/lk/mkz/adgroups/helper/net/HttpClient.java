package com.lk.mkz.adgroups.helper.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface HttpClient {

	public static final ClientProvider DEFAULT_PROVIDER = new ClientProvider() {

		@Override
		public HttpClient getClient() {
			return DefaultHttpClient.getInstance();
		}
	};

	public Future<Response2> submit(Request2 r);

	public Future<Response2> submit(Request2 r, Priority p);
	
	public void enqueue(Request2 r, Priority p, RequestCallback b);
	
	public void enqueue(Request2 r, Priority p, RequestCallback b, Executor executor);
	
	public void enqueue(Request2 r, RequestCallback b);
	
	public static class Priority {
		
		public static final Priority HIGH = new Priority(1);
		public static final Priority NORMAL = new Priority(2);
		public static final Priority LOW = new Priority(3);
		
		private int value;
		
		Priority(int v) {
			this.value = v;
		}
		
		public final int getValue() {
			return this.value;
		}
	}

	public interface ClientProvider {
		public HttpClient getClient();
	}
}
