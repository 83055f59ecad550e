/*
 * Talks to the remote score service with form-encoded HTTP POSTs. Query requests return a JSON
 * array that is parsed into HighScore objects, and insert requests report success by status code
 * alone. Each call builds its own DefaultHttpClient and shuts its connection manager down in
 * finally, so calls share no connection state. Checked failures in the query methods escape
 * unchecked through rethrowUnchecked.
 */
package com.beldara.basket.data;

import android.util.Log;

import com.beldara.basket.HighScore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreClient {

	/**
	 * The score server's address; the system property gobasket.score.url points runs elsewhere.
	 */
	private static String serverUrl() {
		return System.getProperty("gobasket.score.url", "https://www.game-scores.example/gobasketball1.php");
	}

	/**
	 * Blocks the calling thread for the whole request; returns null on a non-200 status or an
	 * empty reply, otherwise at most 100 entries.
	 */
	public static List fetchTopScores() {
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("request", "query"));
		parameters.add(new BasicNameValuePair("type", "0"));
		parameters.add(new BasicNameValuePair("count", "100"));
		parameters.add(new BasicNameValuePair("id", ""));

		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(serverUrl());

		try {
			post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));

			HttpResponse response = client.execute(post);

			List scores = null;
			Log.i(ScoreClient.class.getName(), "responce status : " + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream in = response.getEntity().getContent();
				scores = parseScores(in);
				in.close();
			}
			return scores;
		} catch (Exception e) {
			// The throw itself never takes effect, because rethrowUnchecked always throws; it only
			// marks for flow analysis that the catch ends here.
			throw rethrowUnchecked(e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Reads the stream to its end before decoding, so a multibyte UTF-8 character split across two
	 * 1024-byte chunks is still decoded whole. Each array element must hold name, score and time,
	 * or JSONException is thrown.
	 */
	private static List parseScores(InputStream in) throws IOException, JSONException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int bytesRead;
		// read returns -1 at end of stream, which ends the loop.
		while ((bytesRead = in.read(buffer, 0, buffer.length)) >= 0) {
			baos.write(buffer, 0, bytesRead);
		}
		String decodedString = new String(baos.toByteArray(), "UTF-8");
		List result = null;
		// An empty body and an empty array both produce null, not an empty list.
		if (decodedString.length() > 0) {
			JSONArray array = new JSONArray(decodedString);
			if (array.length() > 0) {
				result = new ArrayList();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					HighScore entry = new HighScore();
					entry.name = object.getString("name");
					entry.score = object.getInt("score");
					entry.time = object.getInt("time");

					result.add(entry);
				}
			}
		}

		if ((result != null) && (result.size() > 100)) {
			// subList returns a view backed by the full list, trimming for example 150 entries to
			// the first 100.
			result = result.subList(0, 100);
		}

		return result;
	}

	/**
	 * Uses the same request shape as fetchTopScores, but with the caller's type and id and without
	 * logging the status.
	 */
	public static List fetchScoresForId(String id, int type) {
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("request", "query"));
		parameters.add(new BasicNameValuePair("type", String.valueOf(type)));
		parameters.add(new BasicNameValuePair("count", "100"));
		parameters.add(new BasicNameValuePair("id", id));

		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(serverUrl());

		try {
			post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));

			HttpResponse response = client.execute(post);

			List scores = null;
			if (response.getStatusLine().getStatusCode() == 200) {
				InputStream in = response.getEntity().getContent();
				scores = parseScores(in);
				in.close();
			}
			return scores;
		} catch (Exception e) {
			throw rethrowUnchecked(e);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Returns at once; each call starts a new thread, and that thread only logs the outcome.
	 */
	public static void submitScoreAsync(String name, String deviceId, int score, int time) {
		new ScoreSubmitThread(deviceId, score, time, name).start();
	}

	/**
	 * Synchronous insert that returns true only for status 200 and never reads the response body;
	 * IOException propagates as declared rather than through rethrowUnchecked.
	 */
	public static boolean postScore(int type, String id, String name, String deviceId, int score, int time)
			throws IOException {
		List parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("request", "insert"));
		parameters.add(new BasicNameValuePair("type", String.valueOf(type)));
		parameters.add(new BasicNameValuePair("id", id));
		parameters.add(new BasicNameValuePair("name", name));
		// The device id is sent under the "ime" key.
		parameters.add(new BasicNameValuePair("ime", deviceId));
		parameters.add(new BasicNameValuePair("score", String.valueOf(score)));
		parameters.add(new BasicNameValuePair("time", String.valueOf(time)));

		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(serverUrl());

		try {
			post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse response = client.execute(post);

			return 200 == response.getStatusLine().getStatusCode();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	// Lets a checked exception pass through without being declared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so callers need no throws clause;
		// the cast is unchecked, so the original exception object is thrown unchanged.
		throw (T) thrown;
	}
}
