/*
 * Holds one notification's id, title, message text and date, all as strings.
 */
package com.mobile.new_monikatai.Bean;

public class NotificationBean {
	String NotificationID,Title,Messages,NotiDate;
	public NotificationBean(String notificationID, String title, String messages, String notiDate) {
		super();
		NotificationID = notificationID;
		Title = title;
		Messages = messages;
		NotiDate = notiDate;
	}
	public String getNotificationID() {
		return NotificationID;
	}
	public void setNotificationID(String notificationID) {
		NotificationID = notificationID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getMessages() {
		return Messages;
	}
	public void setMessages(String messages) {
		Messages = messages;
	}
	/**
	 * The getter and setter named for a date read and write the NotiDate field.
	 */
	public String getDate() {
		return NotiDate;
	}
	public void setDate(String date) {
		NotiDate = date;
	}
	

}
