/*
 * The ids are compile-time constants, so code that uses them has the numbers copied in when it is
 * compiled. Changing a number here only takes effect in classes that are compiled again against
 * this table. Most of the table is in character-code order. For example, the second character of
 * aAdvantageNumber is 'A' (65), which sorts before the 'c' (99) in action, so aAdvantageNumber
 * gets 2 and action gets 3.
 */
package com.aa.android.upgrades;

/**
 * Integer ids for bindable variable and property names, used with setVariable and
 * notifyPropertyChanged. Values are consecutive from 0 and follow the names in character-code
 * order. Refer to them by constant rather than by number.
 */
public class BR {
  /**
   * Id 0 is reserved. notifyPropertyChanged with it means every property changed.
   */
  public static final int _all = 0;

  /**
   * Names sort by character code, so a name starting with a capital letter comes before all
   * lowercase names.
   */
  public static final int FightStatusNotificationData = 1;

  /**
   * Sorts before action because 'A' (65) is lower than 'c' (99).
   */
  public static final int aAdvantageNumber = 2;

  /**
   * action comes before activity because, after the shared "acti", 'o' (111) is lower than 'v'
   * (118).
   */
  public static final int action = 3;

  public static final int activity = 4;

  public static final int activityView = 5;

  public static final int addToProfile = 6;

  public static final int addressLine1 = 7;

  public static final int arrivalCode = 8;

  public static final int arrivalTime = 9;

  public static final int arrivalUpdates = 10;

  public static final int attestationContent = 11;

  public static final int attestationHyperLink = 12;

  public static final int awardMileage = 13;

  public static final int backPressedCount = 14;

  public static final int backgroundColor = 15;

  public static final int bagTypesModel = 16;

  public static final int baggageInfo = 17;

  public static final int baggageViewModel = 18;

  public static final int benefit = 19;

  public static final int benefitsModel = 20;

  public static final int benefitsSegmentModel = 21;

  public static final int bookingData = 22;

  public static final int cabin = 23;

  /**
   * citiAdInteractor (29) and citiAdViewModel (30) come before city (31) because, after "cit", 'i'
   * (105) is lower than 'y' (121).
   */
  public static final int calendarIcon = 24;

  public static final int cardFlightDisplay = 25;

  public static final int cardViewType = 26;

  public static final int carouselItem = 27;

  public static final int checkinFlow = 28;

  public static final int citiAdInteractor = 29;

  public static final int citiAdViewModel = 30;

  public static final int city = 31;

  public static final int connectionExperienceViewModel = 32;

  public static final int connectionInfo = 33;

  public static final int contactInfo = 34;

  public static final int containerIsFullHeight = 35;

  public static final int contentOnly = 36;

  public static final int continueButtonVisibility = 37;

  public static final int countryCode = 38;

  public static final int countryOfResidenceCountryCode = 39;

  /**
   * A name that is a prefix of another sorts first: currentSegment (40) comes before
   * currentSegmentIndex (41), and then 'T' in currentTime (42) follows 'S'.
   */
  public static final int currentSegment = 40;

  public static final int currentSegmentIndex = 41;

  public static final int currentTime = 42;

  public static final int dateTime = 43;

  /**
   * departCity (44), departScheduledTime (45) and departureAirportCode (46) follow the character
   * after "depart": 'C' (67), then 'S' (83), then 'u' (117).
   */
  public static final int departCity = 44;

  public static final int departScheduledTime = 45;

  public static final int departureAirportCode = 46;

  public static final int departureCode = 47;

  public static final int departureDate = 48;

  public static final int departureDateValid = 49;

  public static final int departureTime = 50;

  public static final int departureUpdates = 51;

  public static final int destinationAirportCode = 52;

  /**
   * eliteStatus (53) comes before eliteStatusExprStr (54) because it is a prefix of that name.
   */
  public static final int eliteStatus = 53;

  public static final int eliteStatusExprStr = 54;

  public static final int email = 55;

  public static final int enrollmentSuccess = 56;

  public static final int failedToProcess = 57;

  public static final int feed = 58;

  public static final int finishPageReservationInfo = 59;

  public static final int firstName = 60;

  public static final int flight = 61;

  public static final int flightAlertData = 62;

  public static final int flightArrives = 63;

  public static final int flightDetails = 64;

  public static final int flightId = 65;

  public static final int flightNumber = 66;

  public static final int flightNumberHeader = 67;

  public static final int flightSearchType = 68;

  public static final int flightStoppage = 69;

  public static final int footer = 70;

  public static final int footerModel = 71;

  public static final int fragment = 72;

  public static final int fromAirport = 73;

  public static final int fromAirportValid = 74;

  /**
   * handler (75) and handlers (76) are two separate ids, so a layout has to use the exact spelling
   * of the name it declares.
   */
  public static final int handler = 75;

  public static final int handlers = 76;

  public static final int hasEliteStatus = 77;

  public static final int homeInteractor = 78;

  public static final int homePressed = 79;

  public static final int info = 80;

  public static final int interactor = 81;

  public static final int interconnectingFlights = 82;

  /**
   * isBookWithMiles (83) comes before isBookingWithMileAvailable (84) because, after "isBook", 'W'
   * (87) is lower than 'i' (105).
   */
  public static final int isBookWithMiles = 83;

  public static final int isBookingWithMileAvailable = 84;

  public static final int isCloseButtonVisible = 85;

  public static final int isCorporateBooking = 86;

  public static final int isInProfile = 87;

  public static final int isMultiCity = 88;

  public static final int isOriginalTab = 89;

  public static final int isPrimary = 90;

  public static final int isRefundableOnly = 91;

  public static final int isRoundTrip = 92;

  public static final int isSelected = 93;

  public static final int isTextTabSelected = 94;

  /**
   * item (95) follows isTextTabSelected (94) because, after "i", 's' (115) is lower than 't'
   * (116).
   */
  public static final int item = 95;

  public static final int itemTitle = 96;

  public static final int lastActivityStr = 97;

  public static final int lastName = 98;

  public static final int lateArrival = 99;

  public static final int lateDeparture = 100;

  public static final int lineText = 101;

  public static final int linkFlights = 102;

  public static final int listView = 103;

  public static final int logoVisibility = 104;

  public static final int maxNumberOfMulticitySearch = 105;

  public static final int miniTeaserModel = 106;

  public static final int model = 107;

  public static final int moduleLoaderViewModel = 108;

  public static final int multiCityFlightCount = 109;

  public static final int nameProperCase = 110;

  public static final int newSearch = 111;

  public static final int noRecentSearchResults = 112;

  public static final int notification = 113;

  public static final int notificationCenterViewModel = 114;

  public static final int numSegments = 115;

  public static final int originAirportCode = 116;

  /**
   * pNR (117) comes before passenger (118) because the capital 'N' (78) is lower than 'a' (97).
   */
  public static final int pNR = 117;

  public static final int passenger = 118;

  public static final int passengerSeatData = 119;

  public static final int passportDateOfBirthFormatted = 120;

  public static final int passportDocumentNumber = 121;

  public static final int passportExpirationDateFormatted = 122;

  public static final int passportFirstName = 123;

  public static final int passportIssuingCountryCode = 124;

  public static final int passportLastName = 125;

  public static final int passportMiddleName = 126;

  public static final int passportStatusViewModel = 127;

  /**
   * payload (128) follows passportStatusViewModel (127) because 'y' is higher than 's'; payment
   * (129) is next because 'm' (109) is higher than 'l' (108).
   */
  public static final int payload = 128;

  public static final int payment = 129;

  public static final int paymentAccountExpiry = 130;

  public static final int paymentAccountNumber = 131;

  public static final int paymentAddress = 132;

  public static final int paymentFullName = 133;

  public static final int paymentId = 134;

  public static final int paymentLastFour = 135;

  public static final int paymentLogo = 136;

  public static final int paymentNickname = 137;

  public static final int paymentReviewViewModel = 138;

  public static final int paymentType = 139;

  public static final int phoneNumber = 140;

  public static final int position = 141;

  public static final int province = 142;

  public static final int radioButtonOptions = 143;

  public static final int recentSearches = 144;

  public static final int recentSearchesLoaded = 145;

  public static final int requestCode = 146;

  public static final int reservationButtons = 147;

  public static final int reservationDetails = 148;

  public static final int residentDocumentNumber = 149;

  public static final int residentExpireDateFormatted = 150;

  public static final int residentFirstName = 151;

  public static final int residentIssuingCountryCode = 152;

  public static final int residentLastName = 153;

  public static final int residentMiddleName = 154;

  /**
   * restrictionsActionText (155) follows residentMiddleName (154) because, after "res", 't' is
   * higher than 'i'.
   */
  public static final int restrictionsActionText = 155;

  public static final int restrictionsHeader = 156;

  public static final int restrictionsModel = 157;

  public static final int restrictionsSubHeader = 158;

  public static final int restrictionsViewModel = 159;

  /**
   * resubmit (160) follows restrictionsViewModel (159) because 'u' is higher than 't', and
   * resultCode (161) is next because 'l' (108) is higher than 'b' (98).
   */
  public static final int resubmit = 160;

  public static final int resultCode = 161;

  public static final int resultData = 162;

  public static final int resultsTag = 163;

  public static final int returnDate = 164;

  /**
   * rtfHubManager (165) and rtfStringProvider (166) come before rthCard (167) because 'f' (102) is
   * lower than 'h' (104).
   */
  public static final int rtfHubManager = 165;

  public static final int rtfStringProvider = 166;

  public static final int rthCard = 167;

  public static final int scheduleChangeViewModel = 168;

  public static final int searchData = 169;

  public static final int secondaryAction = 170;

  public static final int segment = 171;

  public static final int segmentData = 172;

  public static final int sessionToken = 173;

  public static final int showLateArrival = 174;

  public static final int showLateDeparture = 175;

  public static final int showRecentSearches = 176;

  public static final int sliderData = 177;

  public static final int submissionState = 178;

  public static final int subtitle = 179;

  public static final int teaserModel = 180;

  public static final int temporaryAddressVisible = 181;

  public static final int termsAndConditionsCheck = 182;

  /**
   * title (183) is a prefix, so it comes before titleBarCloseVisibility (184), which comes before
   * titleBarVisibility (185) because 'C' (67) is lower than 'V' (86).
   */
  public static final int title = 183;

  public static final int titleBarCloseVisibility = 184;

  public static final int titleBarVisibility = 185;

  public static final int titleText = 186;

  public static final int titleVisible = 187;

  /**
   * toAirport (188) and toAirportValid (189) come before toolbarIcon (190) because, after "to",
   * 'A' (65) is lower than 'o' (111).
   */
  public static final int toAirport = 188;

  public static final int toAirportValid = 189;

  public static final int toolbarIcon = 190;

  public static final int toolbarTitle = 191;

  public static final int toolbarVisibility = 192;

  public static final int trackBagsDetails = 193;

  public static final int travelCueInteractor = 194;

  public static final int traveler = 195;

  public static final int tripCountDown = 196;

  /**
   * unread (197) comes just before viewModel (198) because 'u' is lower than 'v'.
   */
  public static final int unread = 197;

  /**
   * viewModel and viewmodel are different names with different ids. A layout has to use the exact
   * case of the variable it declares.
   */
  public static final int viewModel = 198;

  /**
   * Sorts after viewModel because 'm' has a higher character code than 'M'.
   */
  public static final int viewmodel = 199;

  /**
   * The last id, so this table holds 201 ids counting _all.
   */
  public static final int zipCode = 200;
  /**
   * Names the committed module BRs do not hold, numbered after the last of them (the app BR
   * must give them the same ids).
   */
  public static final int showContinue = 201;

  /**
   * The highest id in the table. Like showContinue, it comes after zipCode even though 'r' sorts
   * before 'z', so for these two entries the position does not follow the name order.
   */
  public static final int requestCount = 202;
}
