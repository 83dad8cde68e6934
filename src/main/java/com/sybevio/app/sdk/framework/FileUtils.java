/*
 * Reads and writes files under the external storage root and downloads URLs into it. Every path
 * method puts SDPATH, taken in the constructor, in front of its relative name.
 * getInputStreamFromUrl opens the HTTP connection (GET or POST, optional extra headers, gzip
 * unwrapping), and downFile, getStringFromUrl and testDown all build on it. downFile passes the
 * stream to one of the write helpers, which create the directory and the file through creatSDDir
 * and creatSDFile.
 */
package com.sybevio.app.sdk.framework;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class FileUtils {
	/**
	 * Set only when external storage is mounted, as the root path ending in "/"; otherwise it
	 * stays null.
	 */
	private String SDPATH;

	public FileUtils () {
		// 得到当前外部存储设备的目录
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			SDPATH = Environment.getExternalStorageDirectory() + "/";
		}
	}

	/**
	 * 在SD建立文件目录
	 * @param dirName
	 */
	public File creatSDDir(String dirName){
		File dir = new File(SDPATH + dirName);
		// The File is returned whatever mkdirs reports, for example when the directory already
		// exists.
		dir.mkdirs();
		return dir;
	}

	/**
	 * 在SD卡上创建文件
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public File creatSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// createNewFile returns false for an existing file, which is still returned;
		// write2SDFromInput then overwrites it through FileOutputStream.
		file.createNewFile();
		return file;
	}

	public int downFile (String url) {
		// Empty strings make downFile work out the directory and the file name from the URL.
		return downFile(url, "", "");
	}
	/**
	 * 通过url下载文件
	 * @param url
	 * @param filePath 子目录
	 * @param fileName 文件名
	 * @return 0 正常;-1 失败
	 */
	public int downFile (String url, String filePath, String fileName) {

		InputStream inputStream = null;

		try {
			// If either argument is empty, both are rebuilt. Example: for a URL whose path is
			// /a/b/c.js with a query, parts is ["http:", "", host, "a", "b", "c.js"], fileName
			// becomes "c.js" and filePath becomes "9133/a/b/".
			if (filePath=="" || fileName=="") {
				// The escape is read by the regex engine as a literal '?', so the query is split
				// off.
				String [] pos = url.split("\\u003F"); 
				pos = pos[0].split("#");

				String [] parts = pos[0].split("/");
				String host = parts[2];
				fileName = parts[parts.length-1];
				filePath = "9133"+pos[0].replace(parts[0]+"//"+host, "").replace(fileName, "");
				Log.i("downFile", filePath +"|" +fileName );
			}

			inputStream = getInputStreamFromUrl(url);
			Log.i("downFile", "finish download ,save file..." + filePath +"|" +fileName);

			// The type is the ending of the URL's path, without query and fragment. Text types are
			// rewritten line by line as UTF-8 with a leading BOM. Everything else is copied byte
			// for byte.
			String urlPath = url.split("\\u003F")[0].split("#")[0];
			if (urlPath.endsWith(".html") || urlPath.endsWith(".js") || urlPath.endsWith(".css")) {
				write2SDFromString(filePath, fileName, inputStream);
			} else {
				write2SDFromInput(filePath, fileName, inputStream);
			}
		} catch(Exception e){
			e.printStackTrace();
			// Network, path and write errors reach this catch: the write helpers pass theirs on.
			return -1;
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 0 means the file was written; every failure path returns -1 from the catch.
		return 0;
	}


	public InputStream getInputStreamFromUrl(String url) throws Exception {
		return getInputStreamFromUrl(url, "", null);
	}

	public InputStream getInputStreamFromUrl(String url, String postData) throws Exception{
		return getInputStreamFromUrl(url, postData, null);
	}

	/**
	 * 从url中获取输入流
	 * @param url
	 * @return
	 * @throws Exception
	 */
	public InputStream getInputStreamFromUrl(String url, String postData, Map<String, String> sendJsonMap) throws Exception {
		// The fragment is never sent to the server, so it is stripped before the URL is parsed.
		url = url.split("#")[0];
		URL postUrl = new URL(url);
		HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
		connection.setConnectTimeout(5000);
		connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8"); 
		connection.setRequestProperty("Accept-Encoding", "gzip,deflate");
		connection.setRequestProperty("Charset", "UTF-8");
		connection.setRequestProperty("Connection", "Keep-Alive");
		// This sets a JVM-wide system property, so it affects every later connection in the
		// process.
		System.setProperty("http.keepAlive", "true");

		if (sendJsonMap != null) {
			for (String key : sendJsonMap.keySet()) {
				connection.setRequestProperty(key, sendJsonMap.get(key));
			}
		}

		// An empty postData gives a GET. Any other value is sent as a POST body in the platform's
		// default charset.
		if (postData.equals("")) {	
			connection.setRequestMethod("GET");
		} else {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.getOutputStream().write(postData.getBytes());
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
		}

		try {
			connection.connect();
		} catch (SocketTimeoutException e) {
			// A connect timeout is turned into an unchecked exception with no message, which
			// callers catch as Exception.
			throw new RuntimeException();
		}

		InputStream inputStream = connection.getInputStream();

		// Only when the server names gzip in Content-Encoding is the body unwrapped, so callers
		// always get plain bytes.
		if (connection.getHeaderField("Content-Encoding")!=null && connection.getHeaderField("Content-Encoding").toLowerCase().indexOf("gzip")>-1) {
			Log.d("getInputStreamFromUrl", "got gzip stream");
			inputStream = new GZIPInputStream(connection.getInputStream());
		}

		return inputStream;
	}

	public Long getLastTime(String fileName) {
		File file = new File(SDPATH + fileName);
		if (!file.exists()) {
			// 0 stands for a missing file, which keeps the result comparable with real
			// modification times.
			return 0L;
		}
		return file.lastModified();
	}

	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * 从url中获取文本内容
	 * @param url 网址
	 * @return
	 * @throws Exception
	 */

	public String getStringFromUrl(String url) throws Exception {
		return getStringFromUrl(url, "");
	}

	/**
	 * 
	 * @param url 网址
	 * @param postData post提交的参数,url编码的
	 * @return
	 * @throws Exception
	 */
	public String getStringFromUrl(String url, String postData) throws Exception {
		InputStream inputStream = getInputStreamFromUrl(url, postData);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		StringBuilder strB = new StringBuilder();
		String data = "";

		// Each line gets "\n", so CRLF input comes out with LF endings and the text always ends
		// with a newline.
		while((data = reader.readLine()) != null) {
			strB.append(data+"\n");
		}
		reader.close();
		return strB.toString();
	}

	/**
	 * 判断文件是否存在
	 * @param fileName
	 * @return
	 */
	public boolean isFileExist(String fileName){
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * * 读取SD卡中文本文件
	 * @param fileName
	 * @return
	 */
	public String readSDFile(String fileName) {
		File file = new File(SDPATH + fileName);
		if (!file.exists()) {
			// null means the file is missing; an empty string means it exists but nothing was
			// read.
			return null;
		}
		StringBuffer sb = new StringBuffer();
		try {
			FileInputStream fis = new FileInputStream(file);
			int c;
			while ((c = fis.read()) != -1) {
				// Each byte becomes one char with no charset decoding, so the result matches the
				// file only for single-byte text such as ASCII.
				sb.append((char) c);
			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * 删除SD卡中文件
	 * @param fileName
	 */
	public void removeSDFile(String fileName) {
		try {
			File file = new File(SDPATH + fileName);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void testDown(String url){
		try {
			Map<String, String> sendJsonMap = new HashMap<String, String>();
			// Asks for the first byte and the last byte. The response is closed unread.
			sendJsonMap.put("Range", "bytes=0-0,-1");
			getInputStreamFromUrl(url, "", sendJsonMap).close();
		} catch (Exception e) {
		}
	}

	/**
	 * 将二进制文件写入SD卡
	 * @param dirName  子目录
	 * @param fileName 文件名
	 * @param input    二进制输入流
	 */
	public void write2SDFromInput(String dirName, String fileName, InputStream input){
		File file = null;
		OutputStream output = null;

		try{
			file = creatSDDir(dirName);
			// The file path is dirName+fileName relative to SDPATH, which is why the directory is
			// created first.
			file = creatSDFile(dirName+fileName);
			Log.i("writeFile", file.getAbsolutePath());
			output = new FileOutputStream(file);
			// Data is copied in 4 KB chunks until read returns -1.
			byte[] buffer = new byte[4*1024];
			int len;
			while((len = input.read(buffer)) != -1){
				output.write(buffer, 0, len);
			}
			output.flush();
		} catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally{
			try{
				output.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将非二进制文件写入SD卡
	 * @param fileFullPath 相对于SD卡根目录的文件路径
	 * @param str          文本字符串
	 */
	public void write2SDFromString(String fileFullPath, String str){

		FileWriter output = null;

		try{
			// Overwrites the file and does not create missing directories; errors are printed and
			// not thrown, unlike the stream variant.
			output = new FileWriter(SDPATH+fileFullPath);
			output.write(str);

			output.flush();
		} catch(Exception e){
			e.printStackTrace();
		} finally{
			try{
				output.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将非二进制文件写入SD卡
	 * @param dirName  子目录
	 * @param fileName 文件名
	 * @param input    文本输入流
	 */
	public void write2SDFromString(String dirName, String fileName, InputStream input){
		FileWriter output = null;
		try{
			creatSDDir(dirName);
			output = new FileWriter(SDPATH+dirName+fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(input, "UTF-8"));

			// U+FEFF is written as the first character, before any line.
			output.write(0xFEFF);
			String line = "";
			while((line=br.readLine()) !=null){
				output.write(line+"\n");
			}

			output.flush();
		} catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally{
			try{
				output.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
