/*
 * Holds one search vocabulary entry together with filter fields such as price, area and
 * total-price ranges, all as Strings behind plain getters and setters. Range bounds are separate
 * start and end strings, so nothing here checks that a start is below its end or that either value
 * is numeric.
 */
package com.telvatra.app.bean;

public class SearchHotVocabularyBean {
	private String vocabularyName;
	private String url;
	/**
	 * Id begins with a capital letter, unlike the other fields. setId assigns it without this,
	 * which works because the parameter id differs from the field in case.
	 */
	private String Id;
	private String vocabularyType;
	private String typeId;
	/**
	 * propretyId and propretyTypeId keep this spelling in their accessors as well, so any code
	 * that matches on property names must use it.
	 */
	private String propretyId;
	private String czoneId;
	private String ctgyId;
	private String propretyTypeId;
	
	
	//条件筛选返回的条件字段;
	private String keyWord;//搜索条件关键字
	
	/**
	 * Each bound is set on its own, so either one may stay null while the other holds a value.
	 */
	private String startPrice;//开始价格
	private String endPrice;//结束价格
	private String startArea;//开始面积
	private String endArea;//结尾面积
	private String rental;
	
	/**
	 * The total-price range is held apart from startPrice and endPrice; setting one range leaves
	 * the other untouched.
	 */
	private String startTotalPrice;//总价格区间
	private String endTotalPrice;
	public String getStartTotalPrice() {
		return startTotalPrice;
	}
	public void setStartTotalPrice(String startTotalPrice) {
		this.startTotalPrice = startTotalPrice;
	}
	public String getEndTotalPrice() {
		return endTotalPrice;
	}
	public void setEndTotalPrice(String endTotalPrice) {
		this.endTotalPrice = endTotalPrice;
	}
	public String getRental() {
		return rental;
	}
	public void setRental(String rental) {
		this.rental = rental;
	}
	public String getStartArea() {
		return startArea;
	}
	public void setStartArea(String startArea) {
		this.startArea = startArea;
	}
	public String getEndArea() {
		return endArea;
	}
	public void setEndArea(String endArea) {
		this.endArea = endArea;
	}
	public String getStartPrice() {
		return startPrice;
	}
	public void setStartPrice(String startPrice) {
		this.startPrice = startPrice;
	}
	public String getEndPrice() {
		return endPrice;
	}
	public void setEndPrice(String endPrice) {
		this.endPrice = endPrice;
	}
	public String getKeyWord() {
		return keyWord;
	}
	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
	public String getPropretyTypeId() {
		return propretyTypeId;
	}
	public void setPropretyTypeId(String propretyTypeId) {
		this.propretyTypeId = propretyTypeId;
	}
	public String getCtgyId() {
		return ctgyId;
	}
	public void setCtgyId(String ctgyId) {
		this.ctgyId = ctgyId;
	}
	public String getCzoneId() {
		return czoneId;
	}
	public void setCzoneId(String czoneId) {
		this.czoneId = czoneId;
	}
	public String getPropretyId() {
		return propretyId;
	}
	public void setPropretyId(String propretyId) {
		this.propretyId = propretyId;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public String getVocabularyType() {
		return vocabularyType;
	}
	public void setVocabularyType(String vocabularyType) {
		this.vocabularyType = vocabularyType;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getVocabularyName() {
		return vocabularyName;
	}
	public void setVocabularyName(String vocabularyName) {
		this.vocabularyName = vocabularyName;
	}
}
