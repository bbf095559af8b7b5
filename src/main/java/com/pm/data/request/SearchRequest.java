/*
 * Describes a member search: gender, age range, location codes, a photos-only flag, extra
 * criteria, sort type, view and defaults flags, paging and a cache key. Fields are plain and are
 * set one at a time. clone builds a separate request by copying each value through the getters and
 * setters. The response type is the general search response.
 */
package com.pm.data.request;

import com.pm.data.DataRequest;
import com.pm.model.profile.Gender;
import com.pm.model.search.SearchCriteria;
import com.pm.model.search.SearchResponse;
import com.pm.model.search.SearchSortType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SearchRequest extends DataRequest<SearchResponse> {

	/**
	 * This field and SearchSortType share their names with their types, so wherever a bare name
	 * could mean either, Java picks the field.
	 */
	private Gender Gender;
	/**
	 * Both age bounds start at 0 and are stored as given; the setters do not enforce any order
	 * between minimum and maximum.
	 */
	private int MinimumAge;

	private int MaximumAge;

	private String ZipCode;

	private String CountryCode;

	private String StateCode;

	private boolean PhotosOnly;

	private List<SearchCriteria> Criteria;

	private SearchSortType SearchSortType;

	private boolean GalleryView;

	private boolean UseDefaults;

	private int Page;

	private int PageSize;

	private UUID CacheKey;

	public Gender getGender() {
		return Gender;
	}

	public void setGender(Gender gender) {
		Gender = gender;
	}

	public int getMinimumAge() {
		return MinimumAge;
	}

	public void setMinimumAge(int minimumAge) {
		MinimumAge = minimumAge;
	}

	public int getMaximumAge() {
		return MaximumAge;
	}

	public void setMaximumAge(int maximumAge) {
		MaximumAge = maximumAge;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public String getStateCode() {
		return StateCode;
	}

	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}

	public boolean getPhotosOnly() {
		return PhotosOnly;
	}

	public void setPhotosOnly(boolean photosOnly) {
		PhotosOnly = photosOnly;
	}

	public List<SearchCriteria> getCriteria() {
		return Criteria;
	}

	public void setCriteria(List<SearchCriteria> criteria) {
		Criteria = criteria;
	}

	public SearchSortType getSearchSortType() {
		return SearchSortType;
	}

	public void setSearchSortType(SearchSortType searchSortType) {
		SearchSortType = searchSortType;
	}

	public boolean getGalleryView() {
		return GalleryView;
	}

	public void setGalleryView(boolean galleryView) {
		GalleryView = galleryView;
	}

	public boolean getUseDefaults() {
		return UseDefaults;
	}

	public void setUseDefaults(boolean useDefaults) {
		UseDefaults = useDefaults;
	}

	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public UUID getCacheKey() {
		return CacheKey;
	}

	public void setCacheKey(UUID cacheKey) {
		CacheKey = cacheKey;
	}

	/**
	 * Builds the copy with the no-argument constructor rather than Object.clone and then copies
	 * each value across. Strings and the UUID are shared, which is fine because both are
	 * immutable. Gender, sort type and the SearchCriteria items are shared references.
	 */
	@Override
	public SearchRequest clone() {
		SearchRequest result = new SearchRequest();
		result.setGender(getGender());
		result.setMinimumAge(getMinimumAge());
		result.setMaximumAge(getMaximumAge());
		result.setZipCode(getZipCode());
		result.setCountryCode(getCountryCode());
		result.setStateCode(getStateCode());
		result.setPhotosOnly(getPhotosOnly());

		// The list itself is rebuilt, so adding or removing criteria on the clone does not touch
		// the original list, but each SearchCriteria object is still shared. A null list becomes
		// an empty one: cloning a request that has no criteria gives a clone whose getCriteria()
		// returns an empty list, not null.
		List<SearchCriteria> destCriterias = new ArrayList<>();
		if (null != getCriteria()) {
			for (SearchCriteria criteria : getCriteria()) {
				destCriterias.add(criteria);
			}
		}
		result.setCriteria(destCriterias);

		result.setSearchSortType(getSearchSortType());
		result.setGalleryView(getGalleryView());
		result.setUseDefaults(getUseDefaults());
		result.setPage(getPage());
		result.setPageSize(getPageSize());
		result.setCacheKey(getCacheKey());

		return result;
	}

	@Override
	public Class<SearchResponse> getDataType() {
		return SearchResponse.class;
	}
}
