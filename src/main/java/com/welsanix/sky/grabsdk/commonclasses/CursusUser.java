package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.GrabCartHelper;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.CursusLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Used to manage user account on the device, including login credentials
 *
 */
public class CursusUser
{

	
	/**
	 * The user record is one JSON string stored under this key. Every getter re-reads and
	 * re-parses it on each call.
	 */
	private static final String CURSUS_USER_FILE_KEY = "cursususer";


	/**
	 * Here the JSON file with the user is being called; on a parse error the stored user is reset
	 */
	public static CursusUserDataObject getSignedInInfo(Context context) 
	{
		 CursusUserDataObject userData = new CursusUserDataObject();
		 
		 try 
		 {
			   // getString throws JSONException for a missing key. So an absent email, name, ID,
			   // image, phone, referralCode or notification flag sends the whole read to the
			   // catch.
			   JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));
			   String email;
			   if (json.getString("email")!= null) {
				   email= json.getString("email");
				   userData.setEmail(email);
			   } else {
				   email = "";
				   userData.setEmail(email);
			   }
			   
			   // The user counts as logged in only when the email is longer than one character, so
			   // "" and "a" both count as logged out.
			   if (email.length()>1){
				   userData.setIslogedIn(true);
			   }
			   else {
				   userData.setIslogedIn(false);
			   }
			   
			   String first;
			   if (json.getString("firstName")!= null) {
				   first = json.getString("firstName");
				   userData.setFirstName(first);
			   } else {
				   first = "";
				   userData.setFirstName(first);
			   }
			   
			   String facebook;
			   if (json.getString("facebookID")!= null) {
				   facebook = json.getString("facebookID");
				   userData.setFaceBookID(facebook);
			   } else {
				   facebook = "";
				   userData.setFaceBookID(facebook);
			   }
			   
			   String last;
			   if (json.getString("lastName")!= null) {
				   last = json.getString("lastName");
				   userData.setLastName(last);
			   } else {
				   last = "";
				   userData.setLastName(last);
			   }
			   
			   String facebookimage;
			   if (json.getString("facebookImage")!= null) {
				   facebookimage = json.getString("facebookImage");
				   userData.setEncodedFaceBookImage(facebookimage);
			   } else {
				   facebookimage = "";
				   userData.setEncodedFaceBookImage(facebookimage);
			   }
			   
			   String phone;
			   if (json.getString("phoneNumber")!= null) {
				   phone = json.getString("phoneNumber");
				   userData.setPhone(phone);
			   } else {
				   phone = "";
				   userData.setPhone(phone);
			   }

         String phoneCountry;
         // phoneCountry is the one optional string read here; when absent it becomes "".
         try
         {
           phoneCountry = json.getString("phoneCountry");
         }
         catch (Exception ex)
         {
           phoneCountry = null;
         }

         if (phoneCountry != null)
         {
           userData.setPhoneCountry(phoneCountry);
         }
         else
         {
           userData.setPhoneCountry("");
         }


			   String referralCode;
			   if (json.getString("referralCode")!= null) {
				   referralCode = json.getString("referralCode");
				   userData.setReferralCode(referralCode);
			   } else {
				   referralCode = "";
				   userData.setReferralCode(referralCode);
			   }
			   
			   // getBoolean throws for a missing key or a value that is not a boolean or
			   // "true"/"false".
			   userData.setEnablePushNotifications(json.getBoolean("pushNotifications"));
			   userData.setEnableTextNotifications(json.getBoolean("textNotifications"));

         // When the token keys are absent, their setters are not called.
         if (json.has("accessToken"))
         {
           String accessToken = json.getString("accessToken");

           if (accessToken != null)
           {
             userData.setAccessToken(accessToken);
           }
           else
           {
             userData.setAccessToken("");
           }
         }

         if (json.has("tokenSecret"))
         {
           String tokenSecret = json.getString("tokenSecret");

           if (tokenSecret != null)
           {
             userData.setTokenSecret(tokenSecret);
           }
           else
           {
             userData.setTokenSecret("");
           }
         }
			   
		   }catch (JSONException e) {
			   e.printStackTrace();
			   userData = new CursusUserDataObject();
			   // This writes a blank user, also when the stored text is non-empty but won't parse.
			   saveLoginCredentials(context,"", "", "", "", null, "", "", "", false, false);
		  }	 
		 return userData;
	}

	/**
	 * Here the JSON file with the user is being called to get the email address
	 */
	public static String getEmail(Context context) 
	{
		String email = "";
		try
		{
			JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));
			// A missing key throws JSONException, so "" is returned. The same holds for the other
			// single-field getters.
			email = json.getString("email");
            
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return email;
	}

	/**
	 * Here the JSON file with the user is being called to get the first name
	 */
	public static String getFirstName(Context context) 
	{
		String name = "";
		try 
		{
			JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));
			name = json.getString("firstName");
       } 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return name;
	}

	/**
	 * Here the JSON file with the user is being called to get the last name
	 */
	public static String getLastName(Context context) 
	{
		String name = "";
		try 
		{
			JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));
			name = json.getString("lastName");
       } 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return name;
	}
	
	/**
	 * Saving the user info to JSON file, keeping any stored access token and token secret
	 */
	public static boolean saveLoginCredentials(Context context, String first, String last, String email, String facebookID, String facebookImage, String phone, String phoneCountry, String referralCode, boolean pushNotifications, boolean textNotifications) 
	{
	  // Equivalent to the full overload with logout false, so stored tokens are kept.
	  return saveLoginCredentials(context, first, last, email, facebookID, facebookImage, phone, phoneCountry, referralCode, pushNotifications, textNotifications, false);
	}


  /**
   * Saving the user info to JSON file; on logout the stored access token and token secret are cleared
   */
  public static boolean saveLoginCredentials(Context context, String first, String last, String email, String facebookID, String facebookImage, String phone, String phoneCountry, String referralCode, boolean pushNotifications, boolean textNotifications, boolean logout)
  {
    String fb;
    // A null image is stored as "".
    if (null == facebookImage)
    {
      fb = "";
    }
    else
    {
      fb = facebookImage;
    }
    try
    {
      String accessToken = "";
      String tokenSecret = "";

      String existingData = CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY);

      // Tokens are carried over from the file unless logging out. On logout, or with no stored
      // or unparsable data, they are written as "".
      if (!logout && !StringHelpers.isNullOrEmpty(existingData))
      {
        try
        {
          JSONObject existingUserInfo = new JSONObject(existingData);

          if (existingUserInfo.has("accessToken"))
            accessToken = existingUserInfo.getString("accessToken");

          if (existingUserInfo.has("tokenSecret"))
            tokenSecret = existingUserInfo.getString("tokenSecret");
        }
        catch (JSONException e)
        {
          accessToken = "";
          tokenSecret = "";
        }
      }


      JSONObject userInfo = new JSONObject();
      // JSONObject.put with a null value removes the key. A null name, email, ID, phone or
      // referral code then makes getSignedInInfo fail and reset.
      userInfo.put("firstName", first);
      userInfo.put("lastName", last);
      userInfo.put("email", email);
      userInfo.put("facebookID", facebookID);
      userInfo.put("facebookImage", fb);
      userInfo.put("phoneNumber", phone);

      userInfo.put("phoneCountry", phoneCountry);

      userInfo.put("pushNotifications", pushNotifications);
      userInfo.put("textNotifications", textNotifications);

      userInfo.put("referralCode", referralCode);

      userInfo.put("accessToken", StringHelpers.isNullOrEmpty(accessToken)?"":accessToken);
      userInfo.put("tokenSecret", StringHelpers.isNullOrEmpty(tokenSecret)?"":tokenSecret);

      // add the version string whenever the user logs in or out just to make sure that the version info is good
      userInfo.put("forceLogout", Grab.getVersionString());

      CursusData.writeToFile(context, userInfo.toString(), CursusUser.CURSUS_USER_FILE_KEY);

      // Runs only after the write completed without a JSONException.
      GrabCartHelper.refreshCartEmail(context);
    }
    catch (JSONException e)
    {
      return false;
    }
		return true;
	}


  /**
   * Saving the user info to JSON file with the given access token and token secret
   */
  public static boolean saveLoginCredentials(Context context, String first, String last, String email, String facebookID, String facebookImage, String phone, String referralCode, boolean pushNotifications, boolean textNotifications, String accessToken, String tokenSecret)
  {
    String fb;
    if (null == facebookImage)
    {
      fb = "";
    }
    else
    {
      fb = facebookImage;
    }
    try
    {
      JSONObject userInfo = new JSONObject();
      userInfo.put("firstName", first);
      userInfo.put("lastName", last);
      userInfo.put("email", email);
      userInfo.put("facebookID", facebookID);
      userInfo.put("facebookImage", fb);
      userInfo.put("phoneNumber", phone);

      userInfo.put("pushNotifications", pushNotifications);
      userInfo.put("textNotifications", textNotifications);

      userInfo.put("referralCode", referralCode);

      userInfo.put("accessToken", StringHelpers.isNullOrEmpty(accessToken)?"":accessToken);
      userInfo.put("tokenSecret", StringHelpers.isNullOrEmpty(tokenSecret)?"":tokenSecret);

      // add the version string whenever the user logs in or out just to make sure that the version info is good
      userInfo.put("forceLogout", Grab.getVersionString());

      CursusData.writeToFile(context, userInfo.toString(), CursusUser.CURSUS_USER_FILE_KEY);

      GrabCartHelper.refreshCartEmail(context);
    }
    catch (JSONException e)
    {
      return false;
    }
    return true;
  }


  public static boolean isLoggedIn(Context context)
	{
		boolean success = false;
		try
		{
			// does it contain an email address?
			JSONObject userJSON = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));

			if (userJSON.has("email"))
			{
				String email = userJSON.getString("email");
				// Same more-than-one-character rule as in getSignedInInfo.
				success = email.length() > 1;
			}
			else
				success = false;
		} 
		catch (JSONException e) 
		{
		  e.printStackTrace();
		}
		return success;
	}
  
  public static String getReferralCode(Context context) 
	{
		String referralCode = "";
		try 
		{
			JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));
			referralCode = json.getString("referralCode");
       } 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return referralCode;
	}


  public static String getAccessToken(Context context)
	{
		String accessToken = "";

		try 
		{
			JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));

			if (json.has("accessToken"))
				accessToken = json.getString("accessToken");
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return accessToken;
	}

  public static String getTokenSecret(Context context)
	{
		String tokenSecret = "";

		try
		{
			JSONObject json = new JSONObject(CursusData.readFromFile(context, CursusUser.CURSUS_USER_FILE_KEY));

			if (json.has("tokenSecret"))
				tokenSecret = json.getString("tokenSecret");
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return tokenSecret;
	}



	/**
	 * Overwrites the email and first, last name with blank space to do the logout function
	 */
	public static boolean logout(Context context)
	{
	  // first we want to log that the user has logged out
    try
    {
      CursusLog log = new CursusLog();
      // A context that is not a FragmentActivity throws here. The exception is swallowed so that
      // logout still proceeds.
      log.logCustomerAction(((FragmentActivity) context), "20", "");
    }
    catch (Exception ex)
    {
    }


    // clear the shopping cart
    try
		{
			GrabCartHelper.clearShoppingCart();
		}
		catch (Exception ex)
		{
		}

	  // logout true also clears the tokens. The blank email makes isLoggedIn return false
	  // afterwards.
	  return CursusUser.saveLoginCredentials(context, "", "", "", "", null, "", "", "", false, false, true);
	}
}
