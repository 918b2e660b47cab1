package com.landavia.zbq.net;

import android.os.AsyncTask;
import android.os.Handler;

import com.landavia.zbq.R;

import java.io.IOException;

/**
 * A network request off the UI thread: handlePreExecute before, handleNetworkProcess in the
 * background, handleResult on the UI thread after, always. A task whose dialog id was set tells
 * its handler to show the progress dialog before and to dismiss it after; a failure in the
 * background is sent to the handler as R.id.ui_show_text with the message's string id.
 */
public abstract class NetAsyncTask extends AsyncTask<String, Integer, String> {

	protected HttpTask httptask = new HttpTask();
	private Handler uiHandler;
	private Integer dialogId;

	public NetAsyncTask() {
	}

	public NetAsyncTask(Handler uiHandler) {
		this.uiHandler = uiHandler;
	}

	public void setDialogId(int dialogId) {
		this.dialogId = dialogId;
	}

	protected abstract void handlePreExecute();

	protected abstract String handleNetworkProcess(String... params) throws Exception;

	protected abstract void handleResult();

	@Override
	protected void onPreExecute() {
		if (dialogId != null) {
			send(R.id.ui_show_dialog, dialogId);
		}
		handlePreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			return handleNetworkProcess(params);
		} catch (IOException e) {
			send(R.id.ui_show_text, R.string.exception_timeout);
		} catch (Exception e) {
			send(R.id.ui_show_text, R.string.exception_parse);
		}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialogId != null) {
			send(R.id.ui_dismiss_dialog, dialogId);
		}
		handleResult();
	}

	private void send(int what, int arg1) {
		if (uiHandler != null) {
			uiHandler.obtainMessage(what, arg1, 0).sendToTarget();
		}
	}
}
