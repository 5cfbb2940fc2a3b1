/*
 * Holds one record as plain serializable fields with matching getters and setters, and has no
 * logic beyond assignment. Each constructor fills a different subset of the fields and leaves the
 * rest null, and the boolean selected flag starts false. Callers must read only the fields that
 * the chosen constructor or later setters supplied. Numbers such as age and the booth totals are
 * kept as strings, so this class never parses or validates them.
 */
package com.mobile.new_monikatai.Bean;

import java.io.Serializable;

/**
 * The warning is suppressed rather than a serialVersionUID being declared. The JVM therefore
 * computes the version from the class shape, and adding or removing fields breaks deserialization
 * of instances serialized before the change.
 */
@SuppressWarnings("serial")
public class VoterBean implements Serializable  {
	/**
	 * These fields are package-private, so classes in this package can read or assign them
	 * directly and bypass the setters. Every field starts null until a constructor or setter
	 * assigns it.
	 */
	String surname_e,firstName_e,surname_u,firstName_u,srNo,boothNo,ConstNo,Sex_u,Sex_e,Age,ColourNo,Houseno,Sectionno,
			fullname_e,fullname_u,boothFeTot,boothMTot,boothTot,mobileNo,phoneNo,LNG,LTD,SocialImpression,Status,boothName_e, boothName_u, ConstName,isVisited,voted,CastID;

	/**
	 * No constructor sets Houseno, Sectionno or CastID, so they stay null unless their setters are
	 * called.
	 */
	public String getHouseno() {
		return Houseno;
	}

	public void setHouseno(String houseno) {
		Houseno = houseno;
	}

	public String getSectionno() {
		return Sectionno;
	}

	public void setSectionno(String sectionno) {
		Sectionno = sectionno;
	}

	public String getCastID() {
		return CastID;
	}

	public void setCastID(String castID) {
		CastID = castID;
	}

	/**
	 * Leaves every field null and selected false, so the instance must be filled entirely through
	 * setters.
	 */
	public VoterBean() {
	}

	/**
	 * Both the constructors and the setters keep the caller's array reference without copying it.
	 * A later change to that array is visible through this bean, and the bean's serialized form
	 * carries the full image bytes.
	 */
	byte [] voterimg,vbaseimage;

	public byte[] getVbaseimage() {
		return vbaseimage;
	}

	public void setVbaseimage(byte[] vbaseimage) {
		this.vbaseimage = vbaseimage;
	}

	/**
	 * Stores the separate name parts but not fullname_e or fullname_u, so those getters return
	 * null for beans built here. selected stays false, and the booth totals, house, section and
	 * CastID stay null.
	 */
	public VoterBean(String surname_e, String firstName_e, String surname_u, String firstName_u, String srNo, String boothNo, String mobileNo, String phoneNo, String constNo, String sexU, String sexE, String age, String LNG, String LTD, String socialImpression, String status, String colourNo, String boothName_e, String boothName_u, byte[] voterimg, String constName,String isVisited,String voted,byte[]vbaseimage) {
		this.surname_e = surname_e;
		this.firstName_e = firstName_e;
		this.surname_u = surname_u;
		this.firstName_u = firstName_u;
		this.srNo = srNo;
		this.boothNo = boothNo;
		this.mobileNo = mobileNo;
		this.phoneNo = phoneNo;
		this.ConstNo = constNo;
		this.Sex_u = sexU;
		this.Sex_e = sexE;
		this.Age = age;
		this.LNG = LNG;
		this.LTD = LTD;
		this.SocialImpression = socialImpression;
		this.Status = status;
		this.ColourNo = colourNo;
		this.boothName_e = boothName_e;
		this.boothName_u = boothName_u;
		this.voterimg = voterimg;
		this.ConstName = constName;
		this.isVisited=isVisited;
		this.voted=voted;
		this.vbaseimage=vbaseimage;
	}

	/**
	 * Differs from the constructor above by taking selected instead of isVisited, voted and
	 * vbaseimage, so those three stay null here.
	 */
	public VoterBean(String surname_e, String firstName_e, String surname_u, String firstName_u, String srNo, String boothNo, String mobileNo, String phoneNo, String constNo, String sexU, String sexE, String age, String LNG, String LTD, String socialImpression, String status, String colourNo, String boothName_e, String boothName_u,byte[] voterimg,String constName,boolean selected) {
		this.surname_e = surname_e;
		this.firstName_e = firstName_e;
		this.surname_u = surname_u;
		this.firstName_u = firstName_u;
		this.srNo = srNo;
		this.boothNo = boothNo;
		this.mobileNo = mobileNo;
		this.phoneNo = phoneNo;
		this.ConstNo = constNo;
		this.Sex_u = sexU;
		this.Sex_e = sexE;
		this.Age = age;
		this.LNG = LNG;
		this.LTD = LTD;
		this.SocialImpression = socialImpression;
		this.Status = status;
		this.ColourNo = colourNo;
		this.boothName_e = boothName_e;
		this.boothName_u = boothName_u;
		this.voterimg=voterimg;
		this.ConstName=constName;
		this.selected=selected;
	}


	/**
	 * Takes combined full names instead of surname and first-name parts, so the four name-part
	 * getters return null. No images are set. The argument order differs from the other
	 * constructors (sexE comes before sexU), so positional arguments must be checked carefully.
	 */
	public VoterBean(String srNo, String fullname_e, String fullname_u, String sexE, String sexU, String age, String constNo, String boothNo, String boothName_e, String boothName_u, String colourNo, String LNG, String LTD, String socialImpression, String status, String mobileNo, String phoneNo,String isVisited,String voted) {
		this.srNo = srNo;
		this.fullname_e = fullname_e;
		this.fullname_u = fullname_u;
		Sex_e = sexE;
		Sex_u = sexU;
		Age = age;
		ConstNo = constNo;
		this.boothNo = boothNo;
		this.boothName_e = boothName_e;
		this.boothName_u = boothName_u;
		ColourNo = colourNo;
		this.LNG = LNG;
		this.LTD = LTD;
		SocialImpression = socialImpression;
		Status = status;
		this.mobileNo = mobileNo;
		this.phoneNo = phoneNo;
		this.isVisited=isVisited;
		this.voted=voted;
	}


	/**
	 * Builds a booth summary rather than a person record: only booth names, booth number, the
	 * three totals and ConstNo are set. The argument order is female total, then male total, then
	 * overall total.
	 */
	public VoterBean(String boothName_e,String boothName_u,String bno,String booFe,String boothMTot,String boothTot,String const_no) {
		this.boothName_e=boothName_e;
		this.boothName_u=boothName_u;
		this.boothNo=bno;
		this.boothFeTot=booFe;
		this.boothMTot=boothMTot;
		this.boothTot=boothTot;
		this.ConstNo=const_no;
	}
	/**
	 * The smallest full-name-part form. Contact details, images, LNG and LTD, status fields and
	 * the visit and vote flags remain null.
	 */
	public VoterBean(String surname_e, String firstName_e, String surname_u, String firstName_u, String srNo,
					 String boothNo, String constNo, String Sex_u,String Sex_e,String Age,String ColourNo) {
		super();
		this.surname_e = surname_e;
		this.firstName_e = firstName_e;
		this.surname_u = surname_u;
		this.firstName_u = firstName_u;
		this.srNo = srNo;
		this.boothNo = boothNo;
		this.ConstNo = constNo;
		this.Sex_u=Sex_u;
		this.Sex_e=Sex_e;
		this.Age=Age;
		this.ColourNo=ColourNo;


	}
	public String getIsVisited() {
		return isVisited;
	}

	public void setIsVisited(String isVisited) {
		this.isVisited = isVisited;
	}

	public String getVoted() {
		return voted;
	}

	public void setVoted(String voted) {
		this.voted = voted;
	}

	/**
	 * Non-null only for beans made with the full-name constructor or after setFullname_e has been
	 * called.
	 */
	public String getFullname_e() {
		return fullname_e;
	}

	public void setFullname_e(String fullname_e) {
		this.fullname_e = fullname_e;
	}

	public String getFullname_u() {
		return fullname_u;
	}

	public void setFullname_u(String fullname_u) {
		this.fullname_u = fullname_u;
	}

	/**
	 * Sets only the two English-suffixed name parts. Every other field stays null.
	 */
	public VoterBean(String surname_e, String firstName_e) {
		super();
		this.surname_e = surname_e;
		this.firstName_e = firstName_e;
	}
	public byte[] getVoterimg() {
		return voterimg;
	}

	public void setVoterimg(byte[] voterimg) {
		this.voterimg = voterimg;
	}
	/**
	 * Public as well as exposed through the accessor pair, so code may toggle it directly. It is
	 * false after every constructor except the one that takes it as an argument.
	 */
	public boolean selected;
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}




	/**
	 * Returned exactly as stored, with no numeric check. An empty string or non-digit text passes
	 * through unchanged.
	 */
	public String getAge() {
		return Age;
	}

	public String getColourNo() {
		return ColourNo;
	}

	public void setColourNo(String colourNo) {
		ColourNo = colourNo;
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getLNG() {
		return LNG;
	}

	public void setLNG(String LNG) {
		this.LNG = LNG;
	}

	public String getLTD() {
		return LTD;
	}

	public void setLTD(String LTD) {
		this.LTD = LTD;
	}

	public String getSocialImpression() {
		return SocialImpression;
	}

	public void setSocialImpression(String socialImpression) {
		SocialImpression = socialImpression;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getConstName() {
		return ConstName;
	}

	public void setConstName(String constName) {
		ConstName = constName;
	}

	public String getSurname_e() {
		return surname_e;
	}
	public void setSurname_e(String surname_e) {
		this.surname_e = surname_e;
	}

	public String getFirstName_e() {
		return firstName_e;
	}
	public void setFirstName_e(String firstName_e) {
		this.firstName_e = firstName_e;
	}
	public String getSurname_u() {
		return surname_u;
	}
	public void setSurname_u(String surname_u) {
		this.surname_u = surname_u;
	}
	public String getFirstName_u() {
		return firstName_u;
	}
	public void setFirstName_u(String firstName_u) {
		this.firstName_u = firstName_u;
	}
	public String getBoothName_e() {
		return boothName_e;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setBoothName_e(String boothName_e) {
		this.boothName_e = boothName_e;
	}
	public String getBoothName_u() {
		return boothName_u;
	}
	public void setBoothName_u(String boothName_u) {
		this.boothName_u = boothName_u;
	}
	public String getSex_e() {
		return Sex_e;
	}
	public void setSex_e(String sex_e) {
		Sex_e = sex_e;
	}
	public String getSex_u() {
		return Sex_u;
	}
	public void setSex_u(String sex_u) {
		Sex_u = sex_u;
	}
	/**
	 * The three booth totals are assigned only by the booth-summary constructor or by their
	 * setters, so they are null on beans built for a single person.
	 */
	public String getBoothFeTot() {
		return boothFeTot;
	}
	public void setBoothFeTot(String boothFeTot) {
		this.boothFeTot = boothFeTot;
	}
	public String getBoothMTot() {
		return boothMTot;
	}
	public void setBoothMTot(String boothMTot) {
		this.boothMTot = boothMTot;
	}
	public String getBoothTot() {
		return boothTot;
	}
	public void setBoothTot(String boothTot) {
		this.boothTot = boothTot;
	}
	public String getConstNo() {
		return ConstNo;
	}
	public void setConstNo(String constNo) {
		ConstNo = constNo;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public String getSrNo() {
		return srNo;
	}
	public void setSrNo(String srNo) {
		this.srNo = srNo;
	}
	/**
	 * boothNo is set by every constructor except the no-argument and two-name ones, so it is the
	 * shared field between booth summaries and person records.
	 */
	public String getBoothNo() {
		return boothNo;
	}
	public void setBoothNo(String boothNo) {
		this.boothNo = boothNo;
	}

}
