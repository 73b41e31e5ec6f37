/*
 * Fetches ad configuration from a server and caches it, and sends an encrypted real-name
 * verification POST, using HttpURLConnection on background threads. requestConfig builds a GET URL
 * through getServerPath, which URL-encodes a JSON parameter object and lets serverUrl rehost it.
 * It reads the whole body, stores it under key "config" in the "vv" SharedPreferences, then passes
 * it to the RequestListener; getConfigParam and getConfigParamString read that cached text back.
 * realNameAuthRequest AES-encrypts a JSON payload and posts it through PostRequest. The static
 * fields version and packageName are shared state that getServerPath and realNameAuthRequest
 * overwrite on every call.
 */
package com.velsavex.jni;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.velsavex.common.EncryptUtil;
import com.velsavex.common.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdParamUtil {

	private static String TAG = "com.velsavex.jni.AdParamUtil";
	private static boolean isLog = true;

	/**
	 * Holds the host app's versionName as set by getServerPath or realNameAuthRequest; it stays
	 * empty until one of them runs.
	 */
	public static String version = "";								// 包名版本
	public static String packageName = "";							// 包名
	public static String channel = "";
	public static String appKey = "";

	/**
	 * Encrypted default host, decrypted with EncryptUtil.aesDecrypt in realNameAuthRequest when no
	 * server_host override is configured.
	 */
	private static String BASE_URL = "2X8abHAbO+r6QpuimXM/UjhXhtAZvIialEOTQeS3qNE=";


    /**
     * Builds the config URL from a base URL, rewritten by serverUrl when server_host is set,
     * followed by a URL-encoded JSON object with uid -1, app id, package, version, isaes and
     * channel. If the package lookup or the JSON building throws, the exception is only printed
     * and the bare base URL ending in "data=" is returned.
     */
    private static String getServerPath(final Context mContext){
		// 组织参数并获取url
		String url = serverUrl("https://apps.adserver.example/as/gap?data=");
		packageName = mContext.getPackageName();
		// Reset before the lookup, so a failed lookup leaves the shared field empty.
		version = "";
		try {
			// 获取版本号
			version = mContext.getPackageManager()
					.getPackageInfo(packageName, 0).versionName;

			// 为服务器获取参数做准备
			JSONObject params = new JSONObject();
			params.put("uid", -1);
			params.put("app_id", JNIHelper.getLocalConfigStr("yw_app_id"));
			params.put("pkg", packageName);
			params.put("app_version", version);

			params.put("isaes", true);
			params.put("channel", JNIHelper.getLocalConfigStr("channel"));
			LogUtil.debug("xiaomiad", params.toString()+"<<<parama");
			// 参数为json格式，URL编码后拼接到请求地址
			url += URLEncoder.encode(params.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug(JNIHelper.getSdkConfig().adName, "requestServer URL=" + url);
		return url;
	}

	/**
	 * With the Configs.json key server_host (e.g. "http://127.0.0.1:18080/") the scheme and host
	 * of url are replaced by it and the path is kept; without it url is returned unchanged.
	 */
	public static String serverUrl(String url) {
		if (!JNIHelper.isLocalConfigKey("server_host")) {
			return url;
		}
		// The regex matches only a lowercase scheme, a host and the first slash, so server_host
		// must end in "/" because none is added back; a URL not in that form is appended whole.
		return JNIHelper.getLocalConfigStr("server_host") + url.replaceFirst("^[a-z]+://[^/]+/", "");
	}

	/**
	 * Returns true only when an active network exists and reports connected; a null active network
	 * counts as offline.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean isOpenNetwork = false;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (null != info) {
			isOpenNetwork = info.isConnected();
		}
		return isOpenNetwork;
	}

	/**
	 * Checks connectivity, then builds and encrypts the request on the calling thread and hands it
	 * to PostRequest, which sends it on a new thread. Being offline, or any exception while
	 * building (package lookup, decrypt, encrypt), is reported as onFail(404) on the calling
	 * thread.
	 */
	public static void realNameAuthRequest(final Context mContext,final String idcard,final String real_name, final RequestListener listener) {
		if (!isNetworkConnected(mContext)) {
			if (listener != null)
				listener.onFail(404);
			return;
		}

		packageName = mContext.getPackageName();
		try {
			String gameVersion = version = mContext.getPackageManager()
					.getPackageInfo(packageName, 0).versionName;

			// The host must end in "/" since "gss?m=realNameAuth" is appended to it directly.
			String _host = JNIHelper.isLocalConfigKey("server_host") ? JNIHelper.getLocalConfigStr("server_host") : EncryptUtil.aesDecrypt(BASE_URL, "AES_KEY_16_BYTES");
			HashMap<String, Object> params = new HashMap<String, Object>();
			JSONObject json = new JSONObject();
			json.put("kyx", false);
			json.put("reqv", "v1");
			json.put("game_type", 2);
			json.put("app_id",JNIHelper.getSdkConfig().yw_app_id);
			json.put("channel",JNIHelper.getSdkConfig().channel);
	    	json.put("game_version",gameVersion);

			json.put("id_card",idcard);
			json.put("real_name",real_name);

			json.put("uid", 0);
			json.put("device_uid", 0);
			json.put("device_data", JNIHelper.getDeviceInfo(mContext));

			String jsonData = json.toString();
			// The whole JSON, including the ID card number and name, is encrypted with the same
			// key that decrypts the host.
			String data = EncryptUtil.aesEncrypt(jsonData, "AES_KEY_16_BYTES");
			params.put("json_data", data);
			StringBuilder stringBuilder = new StringBuilder();
			// params holds a single key, so the body comes out as "json_data=" followed by the
			// ciphertext.
			for (String key : params.keySet()) {
				stringBuilder.append(key).append("=").append(params.get(key));
			}

			String url = _host+ "gss?m=realNameAuth";
			String data_req = stringBuilder.toString();
			PostRequest(url,data_req,listener);
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null)
				listener.onFail(404);
		}
	}
	/**
	 * When offline this reports onFail(404) at once on the caller's thread. Otherwise a new thread
	 * issues a GET with a 3 s connect and 15 s read timeout and caches a non-empty body before
	 * calling onSuccess, so getConfigParam already returns the new value when the listener runs.
	 */
	public static void requestConfig(final Context mContext, final RequestListener listener) {
		if (!isNetworkConnected(mContext)) {
			if (listener != null)
				listener.onFail(404);
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = getServerPath(mContext);
				HttpURLConnection connection = null;
				InputStream is = null;
				ByteArrayOutputStream baos = null;
				int responseCode = 0;
				try {
					connection = (HttpURLConnection) new URL(url)
							.openConnection();
					connection.setConnectTimeout(3000);
					connection.setReadTimeout(15000);
					connection.setRequestMethod("GET");
					connection.setRequestProperty("Connection", "Keep-Alive");
					responseCode = connection.getResponseCode();
					// Only 404 and 504 fail here; for other error statuses getInputStream throws,
					// and the catch reports that status.
					if (responseCode == HttpURLConnection.HTTP_NOT_FOUND || responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
						if (listener != null) {
							 listener.onFail(responseCode);
						}
					} else {
						// 处理返回结果
						is = connection.getInputStream();
						baos = new ByteArrayOutputStream();
						int len = -1;
						byte[] buf = new byte[1024];
						while ((len = is.read(buf)) != -1) {
							baos.write(buf, 0, len);
						}
						// Decoded with the platform default charset.
						String returnContent = new String(baos.toByteArray());

						// An empty body still reaches onSuccess but is not cached, so the earlier
						// config stays in place.
						if(returnContent.length() > 0) {
							AdParamUtil.saveConfigParam(mContext, returnContent);
						}
						if (listener != null) {
							listener.onSuccess(returnContent);
						} else {
							if (listener != null)
								 listener.onFail(responseCode);
						}
					}
				} catch (Exception e) {
					// responseCode is still 0 when the failure comes before a status is read, such
					// as a connect timeout or an unreachable host.
					e.printStackTrace();
					if (listener != null)
						 listener.onFail(responseCode);
				} finally {
					try {
						if (is != null)
							is.close();
						if (baos != null)
							baos.close();
						if (connection != null)
							connection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	

	/**
	 * Plain GET to any URL with an 8 s connect and 15 s read timeout and the same status handling
	 * as requestConfig, but nothing is cached. When offline it returns without calling the
	 * listener.
	 */
	public static void request(Context mContext, final String url,
								 final RequestListener listener) {
		if (!isNetworkConnected(mContext)) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				InputStream is = null;
				ByteArrayOutputStream baos = null;
				int responseCode = 0;
				try {
					connection = (HttpURLConnection) new URL(url)
							.openConnection();
					connection.setConnectTimeout(8000);
					connection.setReadTimeout(15000);
					connection.setRequestMethod("GET");
					connection.setRequestProperty("Connection", "Keep-Alive");
					responseCode = connection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_NOT_FOUND || responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
						if (listener != null) {
							listener.onFail(responseCode);
						}
					} else {
						// 处理返回结果
						is = connection.getInputStream();
						baos = new ByteArrayOutputStream();
						int len = -1;
						byte[] buf = new byte[1024];
						while ((len = is.read(buf)) != -1) {
							baos.write(buf, 0, len);
						}
						String returnContent = new String(baos.toByteArray());
						if (listener != null)
							listener.onSuccess(returnContent);
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (listener != null)
						listener.onFail(responseCode);
				} finally {

					try {
						if (is != null)
							is.close();
						if (baos != null)
							baos.close();
						if (connection != null)
							connection.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Only the log line runs on the caller's thread; connecting, writing postData and reading the
	 * reply happen on a new thread, and results reach the listener the same way as in request.
	 */
	public static void PostRequest(final String urlStr, final String postData, final RequestListener listener)
			throws Exception {
		LogUtil.debug(JNIHelper.getSdkConfig().adName, "PostData>>>>>"+urlStr+"&"+postData);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = null;
					InputStream is = null;
					ByteArrayOutputStream baos = null;
					int responseCode = 0;
					try {
						connection = (HttpURLConnection)new URL(urlStr).openConnection();
						connection.setConnectTimeout(8000);
						connection.setReadTimeout(15000);
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Connection", "Keep-Alive");

						//连接，从上述url.openConnection()至此的配置必须要在connect之前完成
						connection.setRequestProperty("Content-Type", "application/json");
						// The length and the written bytes both come from getBytes with the
						// default charset, so the declared length matches what is sent.
						connection.setRequestProperty("Content-Length", String.valueOf(postData.getBytes().length));
						connection.setDoOutput(true);
						OutputStream os = connection.getOutputStream();
						os.write(postData.getBytes());
						// Reading the status completes the send of the written body and waits for
						// the reply.
						responseCode = connection.getResponseCode();
						if (responseCode == HttpURLConnection.HTTP_NOT_FOUND || responseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
							if (listener != null) {
								listener.onFail(responseCode);
							}
						} else {
							// 处理返回结果
							is = connection.getInputStream();
							baos = new ByteArrayOutputStream();
							int len = -1;
							byte[] buf = new byte[1024];
							while ((len = is.read(buf)) != -1) {
								baos.write(buf, 0, len);
							}
							String returnContent = new String(baos.toByteArray());
							if (listener != null)
								listener.onSuccess(returnContent);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (listener != null)
							listener.onFail(responseCode);
					} finally {
						try {
							if (is != null)
								is.close();
							if (baos != null)
								baos.close();
							if (connection != null)
								connection.disconnect();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// 回调自身抛出异常时按请求失败处理
					e.printStackTrace();
					if (listener != null)
						listener.onFail(404);
				}
			}
		}).start();
	}

	/**
	 * Overwrites the single cached config string; commit writes synchronously and runs here on the
	 * requestConfig worker thread.
	 */
	private static void saveConfigParam(Context mContex,String value){
		logOut(value);
		SharedPreferences _SP = mContex.getSharedPreferences("vv", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = _SP.edit();
		editor.putString("config", value);
		editor.commit();
	}
	/**
	 * Missing, empty or unparsable cached text yields an empty JSONObject rather than null.
	 */
	public static JSONObject getConfigParam(Context mContex){
		SharedPreferences _SharePreferences = mContex.getSharedPreferences("vv", Context.MODE_PRIVATE);
		String _content =_SharePreferences.getString("config", "");
		JSONObject _JSONObject = new JSONObject();
		if (_content!=null&&!_content.equals("")){
			try {
				_JSONObject = new JSONObject(_content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return _JSONObject;
	}

	public static String getConfigParamString(Context mContex){
		SharedPreferences _SharePreferences = mContex.getSharedPreferences("vv", Context.MODE_PRIVATE);
		return _SharePreferences.getString("config", "");
	}

	private static void logOut(String log){
		if(isLog)
			Log.d(TAG, log);
	}

	public static void main(String[] args) {

	}

	/**
	 * Callback used by every request method here; onFail receives an HTTP status, 0 when no status
	 * was read, or 404 on the paths that report being offline or a local error.
	 */
	public interface RequestListener {
		 public abstract void onSuccess(String returnContent);

		 public abstract void onFail(int code);
	}

	public static void initAdConfig(Context mContext){

	}
}
