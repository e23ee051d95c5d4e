/*
 * Once the chat web page finishes loading, injects the welcome text through a JavaScript call,
 * sets chatReady and calls flushChatMessages.
 */
package com.priberen.waa.live.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ChatWebViewClient extends WebViewClient {
	final VideoDetailScreenActivity activity;

	ChatWebViewClient(VideoDetailScreenActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.chatWebView.loadUrl((new StringBuilder()).append("javascript:addWelMessage(")
				.append(toJsString(activity.welcomeText)).append(")").toString());

		activity.chatReady = true;
		activity.flushChatMessages();

		super.onPageFinished(view, url);
	}

	private static String toJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 2).append('\'');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<'
					|| c == '>' || c == '%' || c == '&' || c == 0x7f
					|| c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('\'').toString();
	}
}
