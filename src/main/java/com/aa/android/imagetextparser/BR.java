/*
 * Assigns integer ids to data binding property and variable names, and DataBinderMapperImpl turns
 * each id back into its name through convertBrIdToString. The ids rise but skip values, so they
 * cannot be read as array indexes. The _all id 0 is the value the data binding library uses to
 * mean that every property changed.
 */
package com.aa.android.imagetextparser;

public class BR {
  /**
   * Zero is kept for _all, so no named property may use it.
   */
  public static final int _all = 0;
  public static final int action = 3;
  public static final int activity = 4;
  public static final int addressLine1 = 7;
  public static final int cardViewType = 26;
  public static final int citiAdInteractor = 29;
  public static final int citiAdViewModel = 30;
  public static final int city = 31;
  public static final int containerIsFullHeight = 35;
  public static final int contentOnly = 36;
  public static final int countryCode = 38;
  public static final int countryOfResidenceCountryCode = 39;
  public static final int fragment = 72;
  public static final int isCloseButtonVisible = 85;
  public static final int item = 95;
  public static final int logoVisibility = 104;
  public static final int model = 107;
  public static final int moduleLoaderViewModel = 108;
  public static final int passportDateOfBirthFormatted = 120;
  public static final int passportDocumentNumber = 121;
  public static final int passportExpirationDateFormatted = 122;
  public static final int passportFirstName = 123;
  public static final int passportIssuingCountryCode = 124;
  public static final int passportLastName = 125;
  public static final int passportMiddleName = 126;
  public static final int passportStatusViewModel = 127;
  public static final int province = 142;
  public static final int residentDocumentNumber = 149;
  public static final int residentExpireDateFormatted = 150;
  public static final int residentFirstName = 151;
  public static final int residentIssuingCountryCode = 152;
  public static final int residentLastName = 153;
  public static final int residentMiddleName = 154;
  public static final int secondaryAction = 170;
  public static final int sliderData = 177;
  public static final int temporaryAddressVisible = 181;
  public static final int title = 183;
  public static final int titleBarCloseVisibility = 184;
  public static final int titleBarVisibility = 185;
  public static final int titleText = 186;
  public static final int titleVisible = 187;
  public static final int toolbarIcon = 190;
  public static final int toolbarTitle = 191;
  public static final int toolbarVisibility = 192;
  public static final int unread = 197;
  /**
   * viewModel and viewmodel (next line) differ only in letter case, so they are two separate ids,
   * 198 and 199, with two separate names in the lookup.
   */
  public static final int viewModel = 198;
  public static final int viewmodel = 199;
  public static final int zipCode = 200;
}
