package com.priberen.waa.live.account;

/**
 * Plain holder for contact details. Only email, name and phone have getters, so address and city
 * can be set but not read back.
 */
public class UserDetail {
	private String email;
	private String name;
	private String address;
	private String city;
	private String phone;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
