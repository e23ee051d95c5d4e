package com.priberen.waa.live.account;

import android.text.TextUtils;

/**
 * Process-wide account state, held in one eagerly created instance and read and written through
 * plain setters and getters.
 */
public class AccountState {

	private static AccountState instance = new AccountState();

	private String token;
	private String mode;
	private String phone;
	private String nickname;
	private String avatarUrl;
	private String region;
	private String regionName;
	private String alias;
	private String language;

	private long coin = 0;
	private long ticket = 0;
	private long points = 0;
	private double rate = 0;

	private BindStatus status;

	public static AccountState getInstance() {
		return instance;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setStatus(BindStatus status) {
		this.status = status;
	}

	public void setToken(String token) {
		// The literal text "null" counts as no token, so a server string of "null" is never stored
		// as a real token.
		this.token = "null".equals(token) ? null : token;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * Clears the session back to defaults: mode "M", zero balances and rate, and status Unbind.
	 * Alias, language and avatar URL are kept.
	 */
	public void reset() {
		this.token = null;
		this.nickname = null;
		this.mode = "M";
		this.phone = null;
		this.region  = null;

		this.coin = 0;
		this.ticket = 0;
		this.points = 0;
		this.rate = 0;

		this.status = BindStatus.Unbind;
		this.regionName = null;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * An account is unlinked exactly when the stored device id is null, so this is always the
	 * negation of isLinked.
	 */
	public boolean isUnlinked() {
		return this.region == null;
	}

	public void setMode(String mode) {
		// Empty, null or the literal "null" all fall back to the default mode "M", so getMode is
		// non-null after any call here.
		if (TextUtils.isEmpty(mode) || "null".equals(mode)) {
			this.mode = "M";
		} else {
			this.mode = mode;
		}
	}

	public boolean isLinked() {
		return this.region != null;
	}

	public void setPhone(String phone) {
		this.phone = "null".equals(phone) ? null : phone;
	}

	public String getToken() {
		return this.token;
	}

	/**
	 * Input that does not parse, including null, keeps the previous balance rather than resetting
	 * it to zero.
	 */
	public void setCoin(String coin) {
		try {
			this.coin = Long.parseLong(coin);
		} catch (NumberFormatException e) {
			// ignore it.
		}
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setTicket(String ticket) {
		try {
			this.ticket = Long.parseLong(ticket);
		} catch (NumberFormatException e) {
			// ignore it.
		}
	}

	public String getMode() {
		return this.mode;
	}

	public void setPoints(String points) {
		try {
			this.points = Long.parseLong(points);
		} catch (NumberFormatException e) {
			// ignore it.
		}
	}

	public String getPhone() {
		return this.phone;
	}

	public void setStatusCode(String status) {
		this.status = BindStatus.fromCode(status);
	}

	public long getCoin() {
		return this.coin;
	}

	/**
	 * This stores the display region name, which getRegion returns. The device id is kept in a
	 * separate field.
	 */
	public void setRegion(String region) {
		this.regionName = region;
	}

	public long getTicket() {
		return this.ticket;
	}

	public void setDeviceId(String deviceId) {
		// The device id is stored in the field named region, which isLinked and isUnlinked test,
		// and "null" counts as unset.
		this.region = "null".equals(deviceId) ? null : deviceId;
	}

	public long getPoints() {
		return this.points;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public double getRate() {
		return this.rate;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public BindStatus getStatus() {
		return this.status;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public String getRegion() {
		return this.regionName;
	}

	public String getDeviceId() {
		return this.region;
	}

	public String getAlias() {
		return this.alias;
	}

	public String getLanguage() {
		return this.language;
	}
}
