/*
 * Builds Apache HttpClient GET and POST requests from a key/value map and runs them. The GET
 * helpers return the body parsed as an XML DOM Document or a JSONObject; the POST helpers return a
 * success flag or a JSONObject. makeGetUrl feeds makeGet, and makePost feeds both POST senders.
 * Each sender creates its own DefaultHttpClient per call, so no state is shared between calls.
 * Every sender catches any exception, prints it and returns null or false instead of throwing.
 */
package br.com.lanlador.lmbike.utils.net;

import android.net.Uri;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class RestHelper {

	/**
	 * Appends each entry as key=value followed by "&", then drops the last character. With base
	 * "base" and entries a=1 and b="x y", the result is "base?a=1&b=x%20y", in the map's iteration
	 * order. With an empty map the "?" is the character removed, so the URL comes back unchanged.
	 */
	public static String makeGetUrl(String url, Map<String, Object> getData) {
		//Adiciona o indicador de get
		url += "?";
		for (Map.Entry<String, Object> data : getData.entrySet()) {
			// A null value throws NullPointerException. Keys and values are URL-encoded.
			url += Uri.encode(data.getKey()) + "=" + Uri.encode(data.getValue().toString()) + "&";
		}
		//Tira o último "&";
		url = url.substring(0, url.length() - 1);
		return url;
	}

	public static HttpGet makeGet(String url, Map<String, Object> getData) {
		return new HttpGet(makeGetUrl(url, getData));
	}

	/**
	 * Each entry becomes a form field from the value's toString(), so a null value throws
	 * NullPointerException. If the form entity cannot be encoded, the request is returned without
	 * a body.
	 */
	public static HttpPost makePost(String url, Map<String, Object> postData) {
		HttpPost post = new HttpPost(url);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> data : postData.entrySet()) {
			params.add(new BasicNameValuePair(data.getKey(), data.getValue().toString()));
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(params));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return post;
	}

	/**
	 * The response status is not checked, so an error page is parsed like any other body. A body
	 * that is not XML ends in the catch block, and null is returned.
	 */
	public static Document getXmlObjectFrom(String url, Map<String, Object> data) {
        HttpClient cliente = new DefaultHttpClient();
        HttpGet get = makeGet(url, data);
        Document document = null;

        try {
            HttpResponse response = cliente.execute(get);

            String xmlString = EntityUtils.toString(response.getEntity());

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turning these features off keeps the parser from loading entities that the document
			// references from outside. A platform parser that rejects them keeps its defaults.
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// O parser da plataforma não suporta essas opções
			}
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource inStream = new InputSource();
			inStream.setCharacterStream(new StringReader(xmlString));
			document = db.parse(inStream);

        } catch (Exception e) {
            e.printStackTrace();
        }
		return document;
	}

	public static JSONObject getJsonObjectFrom(String url, Map<String, Object> data) {
		HttpClient cliente = new DefaultHttpClient();
		HttpGet get = makeGet(url, data);
		JSONObject object = null;

		try {
			HttpResponse response = cliente.execute(get);
			String objString = EntityUtils.toString(response.getEntity());
			object = new JSONObject(objString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Only HTTP 200 counts as success, so 201 or 204 also give false. The connection manager is
	 * shut down in finally, whether or not the call threw.
	 */
	public static boolean sendPost(String url, Map<String, Object> data) {
		boolean success = false;
		HttpClient cliente = new DefaultHttpClient();
		HttpPost post = makePost(url, data);
		try {
			HttpResponse response = cliente.execute(post);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				success = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cliente.getConnectionManager().shutdown();
		}
		return success;
	}

	public static JSONObject sendPostGetJson(String url, Map<String, Object> data) {
		HttpClient cliente = new DefaultHttpClient();
		HttpPost post = makePost(url, data);
		JSONObject obj = null;

		try {
			HttpResponse response = cliente.execute(post);
			String objString = EntityUtils.toString(response.getEntity());
			obj = new JSONObject(objString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

}
