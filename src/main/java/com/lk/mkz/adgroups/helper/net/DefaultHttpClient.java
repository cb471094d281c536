package com.lk.mkz.adgroups.helper.net;

import com.lanralio.StringDecoder;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DefaultHttpClient implements HttpClient {
	static final String LOG_TAG =StringDecoder.decode("","");

	private static final HttpClient INSTANCE = new DefaultHttpClient();
	private PriorityBlockingQueue<Runnable> queue = new PriorityBlockingQueue<Runnable>(
			15);
	private final ExecutorService executor = new ThreadPoolExecutor(5, 10,
			180L, TimeUnit.SECONDS, queue);

	public static HttpClient getInstance() {
		return INSTANCE;
	}

	@Override
	public Future<Response2> submit(Request2 r) {
		return this.submit(r, Priority.NORMAL);
	}

	@Override
	public Future<Response2> submit(Request2 r, Priority p) {
		
		PriorityFutureTask<Response2> pTask = new PriorityFutureTask<Response2>(new RequestTask(r), p);
		this.executor.execute(pTask);
		Logger.info(LOG_TAG,StringDecoder.decode("","") + queue.size());
		return pTask;
	}
	
	@Override
	public void enqueue(Request2 r, Priority p, RequestCallback b) {
		this.enqueue(r, p, b, this.executor);
	}
	
	@Override
	public void enqueue(Request2 r, Priority p, RequestCallback b,
			Executor executor) {
		if (executor == null) {
			Logger.info(LOG_TAG,StringDecoder.decode("",""));
			return;
		}
		else {
			executor.execute(new PriorityFutureTask<Response2>(new RequestTask(r, b), p));
		}
		
		
		Logger.info(LOG_TAG,StringDecoder.decode("","") + queue.size());
	}
	
	@Override
	public void enqueue(Request2 r, RequestCallback b) {
		this.enqueue(r, Priority.NORMAL, b);
	}

	private static class RequestTask implements Callable<Response2> {

		private Request2 request;
		private RequestCallback callback;

		public RequestTask(Request2 r) {
			this(r, null);
		}
		
		public RequestTask(Request2 r, RequestCallback b) {
			this.request = r;
			this.callback = b;
		}

		@Override
		public Response2 call() throws Exception {
			Response2 response = null;
			Exception ex = null;

			try {

				String urlString = request.getUrl();
				Logger.info(StringDecoder.decode("",""),StringDecoder.decode("","") +  urlString + StringDecoder.decode("",""));
				URL url = new URL(urlString);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();

				this.configureConnection(conn);

				if (Request2.HttpMethod.POST.equals(request.getMethod())) {

					conn.setRequestMethod(StringDecoder.decode("",""));
					conn.setDoOutput(true);
					conn.setChunkedStreamingMode(0);

					byte[] byteData = request.getBodyBytes();

					if (byteData != null && byteData.length > 0) {
						Logger.info(StringDecoder.decode("",""),StringDecoder.decode("","") + new String(byteData) + StringDecoder.decode("",""));
						DataOutputStream os = new DataOutputStream(
								conn.getOutputStream());
						os.write(byteData);
						os.flush();
						os.close();
					}
				} 
				response = request.createResponse(conn);
			} catch (Exception e) {
				Logger.info(StringDecoder.decode("",""), e.getMessage());
				e.printStackTrace();
				ex = e;
			}
			
			if (ex == null) {
				if (this.callback != null) {
					this.callback.onSuccess(request, response);
				}
				if (request.isRetryEnabled()) {
					response.disconnect();
				}
			}
			else {
				if (this.callback == null) {
					throw ex;
				}
				
				Logger.info(StringDecoder.decode("",""), ex.getMessage());
				this.callback.onFailure(ex);
				
				if (response != null) {
					response.disconnect();
				}
			}
			
			return response;
		}

		private void configureConnection(HttpURLConnection conn) {
			Logger.info(StringDecoder.decode("",""), StringDecoder.decode("",""));

			conn.setInstanceFollowRedirects(true);
			for (Map.Entry<String, String> h : this.request.getHeaders()
					.entrySet()) {
				conn.setRequestProperty(h.getKey(), h.getValue());
			}

			conn.setUseCaches(false);
			conn.setDoInput(true);
			String ua = System.getProperty(StringDecoder.decode("",""));
			conn.setRequestProperty(StringDecoder.decode("",""), StringDecoder.decode("","") + ua + StringDecoder.decode("",""));

			// Set the connection timeout here
			if (this.request.getConnectTimeout() > 0) {
				conn.setConnectTimeout(this.request.getConnectTimeout());
			}
			else {
				conn.setConnectTimeout(30000);
			}
			
			// Set the read timeout here
			if (this.request.getReadTimeout() > 0) {
				conn.setReadTimeout(this.request.getReadTimeout());
			}
			else {
				conn.setReadTimeout(30000);
			}
		}
	}
	
	/**
	 * Defined class to handle a FutureTask for priority based tasks.
	 * 
	 * @param <T>
	 */
	private class PriorityFutureTask<T> extends FutureTask<T> implements Comparable<PriorityFutureTask<T>> {

		private final Priority priority;
		
		public PriorityFutureTask(Callable<T> c, Priority p) {
			super(c);
			this.priority = p;
		}
		
		@Override
		public int compareTo(PriorityFutureTask<T> another) {
			return another == null ? 1 : priority.getValue() - another.priority.getValue();
		}
		
	}
}
