/*
 * Part of the local stand-in for the app's web services (see WebServices): the members and their
 * sign-in. A plain stand-in, not the loyalty or sign-in service: it holds a few members (number,
 * name, password, tier, miles), takes a member's number and password on its sign-in page and
 * redirects with a one-time code, turns that code (checked against the page's PKCE challenge) into
 * tokens whose subject is the member number, signs members in on the app's own screen (with the
 * member's live chat token, of the same subject), answers their member info, profile, account
 * summary and badges, and creates the members who enrol.
 */
package backend;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Account implements WebServices.Area {

    /** One member: of the data set, or one who enrolled. */
    public static final class Member {
        public final String number;
        public final String firstName;
        public final String lastName;
        public final String email;
        final String password;
        public final String tier;
        public final int awardMiles;
        public final int loyaltyPoints;
        final int promotions;
        final int wallet;
        /** When the member's trip credit was last brought up to date (travelCredit/update), or null. */
        public volatile Instant travelCreditUpdated;

        Member(String number, String firstName, String lastName, String email, String password, String tier,
               int awardMiles, int loyaltyPoints, int promotions, int wallet) {
            this.number = number;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.password = password;
            this.tier = tier;
            this.awardMiles = awardMiles;
            this.loyaltyPoints = loyaltyPoints;
            this.promotions = promotions;
            this.wallet = wallet;
        }
    }

    /** The tiers, highest first: name as the service sends it, as shown, the loyalty points it takes. */
    private static final String[][] TIERS = {
            {"EXECUTIVE PLATINUM", "Executive Platinum", "200000", "executiveplatinum"},
            {"PLATINUM PRO", "Platinum Pro", "125000", "platinumpro"},
            {"PLATINUM", "Platinum", "75000", "platinum"},
            {"GOLD", "Gold", "40000", "gold"}};
    private static final String MEMBER_TIER = "MEMBER";
    private static final String AUTHORIZE = "/loyalty/as/authorization.oauth2";

    /** A code the sign-in page gave out: for whom, and what the token request must match. */
    private static final class Grant {
        final Member member;
        final String clientId;
        final String redirectUri;
        final String challenge;

        Grant(Member member, String clientId, String redirectUri, String challenge) {
            this.member = member;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
        }
    }

    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Member> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Member> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private final Gson gson = new Gson();

    public Account(WebServices services) {
        random.nextBytes(signingKey);
        add(new Member("7R4M2K9", "Ann", "Lee", "ann.lee@example.com", "Harbor2031", "GOLD", 48210, 52310, 2, 1));
        add(new Member("8K2P5W1", "Raj", "Patel", "raj.patel@example.com", "Meridian77", "PLATINUM", 126450, 91800, 1, 3));
        services.putListItem("MOBILELINKS", "TravelCreditDeepLink", "/pages/travel-credit");
    }

    private void add(Member member) {
        members.put(member.number, member);
    }

    /** The member with this number (any case), or null. */
    public Member member(String number) {
        return number == null ? null : members.get(number.trim().toUpperCase(Locale.US));
    }

    /** The member who enrolled with this email address (as the welcome mail would tell them their number), or null. */
    public Member withEmail(String email) {
        for (Member m : members.values()) {
            if (m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    /** The member whose access token the request carries (Authorization: Bearer ...), or null. */
    public Member signedIn(WebServices.Request r) {
        String authorization = r.header("Authorization");
        // The lookup is by the whole token string in accessTokens, so an access token stays
        // accepted for as long as this server runs, even after the 1800-second exp claim that jwt
        // writes into it has passed.
        return authorization == null ? null : accessTokens.get(authorization.replaceFirst("(?i)^Bearer\\s+", ""));
    }

    @Override
    public Object answer(WebServices.Request r) throws java.io.IOException {
        String path = r.path;
        boolean post = "POST".equals(r.method);
        if (path.equals(AUTHORIZE)) {
            return post ? signIn(r, r.form()) : signInPage(r.query, null, r);
        } else if (path.equals("/loyalty/as/token.oauth2") && post) {
            return token(r, r.form());
        } else if (path.endsWith("/loyalty/login/token") && post) {
            return nativeLogin(r, r.form());
        } else if (path.endsWith("/loyalty/memberInfo/v1.0")) {
            Member m = known(r, r.query.get("aadvantageNumber"));
            return m == null ? notFound() : Map.of("memberInfo", memberInfo(m));
        } else if (path.endsWith("/loyalty/profile/v1.0")) {
            Member m = known(r, r.query.get("aadvantageNumber"));
            return m == null ? notFound() : Map.of("accountType", "individual",
                    "admiralsClub", Map.of("showADMCard", false, "member", false), "banners", Map.of("showCobrandAd", false));
        } else if (path.endsWith("/loyalty/travelCredit/update") && post) {
            Member m = signedIn(r);
            if (m == null) {
                r.status = 401;
                return WebServices.error("UNAUTHORIZED", "Sign in to see your trip credit");
            }
            m.travelCreditUpdated = Instant.now();
            return Map.of();
        } else if (path.endsWith("/loyalty/account/v2.0")) {
            Member m = known(r, r.query.get("aadvantageNumber"));
            return m == null ? notFound() : account(m);
        } else if (path.contains("/loyalty/br/retrieve/")) {
            Member m = known(r, path.substring(path.lastIndexOf('/') + 1));
            return m == null ? notFound() : Map.of("badges", Map.of("promotions", m.promotions, "wallet", m.wallet,
                    "total", m.promotions + m.wallet));
        } else if (path.endsWith("/mobileloyalty/loyalty_v1/enroll") && post) {
            return enroll(gson.fromJson(r.body, Map.class));
        }
        return null;
    }

    private Member known(WebServices.Request r, String number) {
        Member m = member(number);
        if (m == null) {
            r.status = 404;
        }
        return m;
    }

    private static Object notFound() {
        return WebServices.error("MEMBER_NOT_FOUND", "No member with this number");
    }

    // --- the sign-in page and its tokens ---

    private WebServices.Page signInPage(Map<String, String> request, String message, WebServices.Request r) {
        // Only the S256 code challenge method is accepted here; RFC 7636 also defines the "plain"
        // method, which this stub refuses with the same 400 page as an incomplete request.
        if (!"code".equals(request.get("response_type")) || isEmpty(request.get("redirect_uri"))
                || isEmpty(request.get("code_challenge")) || !"S256".equals(request.get("code_challenge_method"))) {
            r.status = 400;
            return WebServices.Page.html("Sign in", "<p>This sign-in request is incomplete.</p>");
        }
        StringBuilder form = new StringBuilder("<h1>Sign in</h1>");
        if (message != null) {
            form.append("<p class=\"error\">").append(message).append("</p>");
        }
        form.append("<form method=\"post\" action=\"").append(AUTHORIZE).append("\">");
        for (String name : new String[] {"client_id", "response_type", "redirect_uri", "code_challenge", "code_challenge_method"}) {
            form.append("<input type=\"hidden\" name=\"").append(name).append("\" value=\"")
                    .append(escape(request.get(name))).append("\">");
        }
        form.append("<label>Number <input name=\"username\"></label>")
                .append("<label>Password <input type=\"password\" name=\"password\"></label>")
                .append("<button type=\"submit\">Log in</button></form>");
        return WebServices.Page.html("Sign in", form.toString());
    }

    /** The page's form: a member the server holds, with the right password, goes back to the app with a code. */
    private WebServices.Page signIn(WebServices.Request r, Map<String, String> form) {
        Member m = member(form.get("username"));
        if (m == null || !m.password.equals(form.get("password"))) {
            return signInPage(form, "The number or password is not correct.", r);
        }
        String code = randomToken(24);
        codes.put(code, new Grant(m, form.get("client_id"), form.get("redirect_uri"), form.get("code_challenge")));
        String back = form.get("redirect_uri") + "?code=" + URLEncoder.encode(code, StandardCharsets.UTF_8);
        r.exchange.getResponseHeaders().set("Location", back);
        r.status = 302;
        return WebServices.Page.html("Signed in", "<a href=\"" + escape(back) + "\">Back to the app</a>");
    }

    /** The token endpoint: a code (once), for the client and redirect it was given to, with the verifier of its challenge. */
    private Object token(WebServices.Request r, Map<String, String> form) {
        if (!"authorization_code".equals(form.get("grant_type"))) {
            r.status = 400;
            return Map.of("error", "unsupported_grant_type");
        }
        Grant grant = form.get("code") == null ? null : codes.remove(form.get("code"));
        if (grant == null || !Objects.equals(grant.clientId, form.get("client_id")) || !Objects.equals(grant.redirectUri, form.get("redirect_uri"))
                || !Objects.equals(grant.challenge, challenge(form.get("code_verifier")))) {
            r.status = 400;
            return Map.of("error", "invalid_grant", "error_description", "The code is unknown, used, or not for this client");
        }
        Member m = grant.member;
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("id_token", jwt(m, Map.of("given_name", m.firstName, "family_name", m.lastName)));
        tokens.put("access_token", accessToken(m));
        tokens.put("refresh_token", refreshToken(m));
        tokens.put("token_type", "Bearer");
        // This fixed lifetime matches the exp claim in jwt, but nothing here removes an access
        // token from accessTokens when it runs out.
        tokens.put("expires_in", 1800);
        return tokens;
    }

    /** The app's own sign-in screen: number, last name and password, or a refresh token. */
    private Object nativeLogin(WebServices.Request r, Map<String, String> form) {
        Member m;
        if (form.containsKey("refreshToken")) {
            m = refreshTokens.remove(form.get("refreshToken"));
            if (m == null) {
                r.status = 400;
                return Map.of("error", "invalid_grant", "error_description", "The session has ended");
            }
        } else {
            m = member(form.get("username"));
            if (m == null || !m.lastName.equalsIgnoreCase(String.valueOf(form.get("lastName")).trim())
                    || !m.password.equals(form.get("password"))) {
                r.status = 401;
                return Map.of("error", "invalid_credentials", "error_description", "The number, last name or password is not correct");
            }
        }
        return Map.of("accessToken", accessToken(m), "refreshToken", refreshToken(m),
                "customerDataToken", jwt(m, Map.of("aud", "chat")), "memberInfo", memberInfo(m));
    }

    private String accessToken(Member m) {
        String token = jwt(m, Map.of());
        accessTokens.put(token, m);
        return token;
    }

    private String refreshToken(Member m) {
        String token = randomToken(32);
        refreshTokens.put(token, m);
        return token;
    }

    /** A signed JWT whose subject is the member number, as the app reads it (JWTParser). */
    private String jwt(Member m, Map<String, Object> more) {
        long now = Instant.now().getEpochSecond();
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", m.number);
        claims.put("iat", now);
        claims.put("exp", now + 1800);
        claims.put("jti", randomToken(12));
        claims.putAll(more);
        String signed = base64(gson.toJson(Map.of("alg", "HS256", "typ", "JWT")).getBytes(StandardCharsets.UTF_8))
                + "." + base64(gson.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return signed + "." + base64(mac.doFinal(signed.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The S256 challenge of a verifier (RFC 7636). */
    private static String challenge(String verifier) {
        if (verifier == null) {
            return "";
        }
        try {
            return base64(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- the member's data ---

    private static Map<String, Object> memberInfo(Member m) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", Map.of("firstName", m.firstName, "lastName", m.lastName));
        Map<String, Object> miles = new LinkedHashMap<>();
        miles.put("miles", m.awardMiles);
        miles.put("balance", m.awardMiles);
        miles.put("expirationDate", m.awardMiles > 0 ? LocalDate.now().plusMonths(24).toString() : null);
        miles.put("lastActivityDate", m.awardMiles > 0 ? LocalDate.now().minusDays(21).toString() : null);
        info.put("awardMiles", miles);
        info.put("tierMembership", Map.of("tier", m.tier, "statusExpiration", statusExpiration(m)));
        info.put("cobrandedCardMember", false);
        info.put("twitterEligible", false);
        info.put("smbEligible", false);
        return info;
    }

    /** A tier's status runs to the end of January after the year it was earned in; a plain member has none. */
    private static String statusExpiration(Member m) {
        return MEMBER_TIER.equals(m.tier) ? "" : LocalDate.of(LocalDate.now().getYear() + 1, 1, 31).toString();
    }

    /** The account summary (v2.0): status and its tiers, with the loyalty points still needed for each. */
    private static Map<String, Object> account(Member m) {
        NumberFormat number = NumberFormat.getIntegerInstance(Locale.US);
        String shownTier = "Member";
        List<Object> tiers = new ArrayList<>();
        for (String[] tier : TIERS) {
            int threshold = Integer.parseInt(tier[2]);
            int needed = Math.max(0, threshold - m.loyaltyPoints);
            if (tier[0].equals(m.tier)) {
                shownTier = tier[1];
            }
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("title", tier[1]);
            level.put("threshold", number.format(threshold));
            level.put("pointsTextTop", needed > 0 ? "You need" : "");
            level.put("pointsNeeded", needed > 0 ? number.format(needed) : "");
            level.put("pointsTextBottom", needed > 0 ? "more Loyalty Points" : "");
            level.put("tierLevel", tier[1]);
            level.put("tierColor", tier[3]);
            level.put("subtitle", needed > 0 ? null : "Status earned");
            tiers.add(level);
        }
        String expiration = statusExpiration(m);
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("title", shownTier + " status");
        status.put("subtitle", expiration.isEmpty() ? "Earn Loyalty Points to reach status"
                : "Valid through " + LocalDate.parse(expiration).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.US)));
        status.put("collapsibleTiers", tiers);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("aadvantageStatus", status);
        account.put("loyaltyPoints", Map.of("title", "Loyalty Points", "value", number.format(m.loyaltyPoints)));
        account.put("accountHeader", Map.of("cardholderExpirationText", "", "isMillionMiler", false));
        account.put("awardMiles", m.awardMiles);
        return account;
    }

    // --- enrolment ---

    private static final String[][] REQUIRED = {
            {"firstName", "Enter your first name"}, {"lastName", "Enter your last name"},
            {"dateOfBirth", "Enter your date of birth"}, {"email", "Enter your email address"},
            {"emailVerify", "Enter your email address again"}, {"countryPhoneCode", "Choose a country code"},
            {"phoneNumber", "Enter your phone number"}, {"countryCode", "Choose a country"},
            {"addressLine1", "Enter your street address"}, {"city", "Enter your city"},
            {"postalCode", "Enter your postal code"}, {"password", "Create a password"}};

    /** Creates the member the form describes, or names what the form lacks (fieldErrors) or why it is refused. */
    private Object enroll(Map<?, ?> body) {
        Map<String, String> form = new LinkedHashMap<>();
        body.forEach((k, v) -> form.put(String.valueOf(k), v == null ? "" : String.valueOf(v).trim()));
        List<String> fieldErrors = new ArrayList<>();
        for (String[] field : REQUIRED) {
            if (form.getOrDefault(field[0], "").isEmpty()) {
                fieldErrors.add(field[0] + " , " + field[1]);
            }
        }
        String country = form.getOrDefault("countryCode", "");
        if ((country.equals("US") || country.equals("CA")) && form.getOrDefault("state", "").isEmpty()) {
            fieldErrors.add("state , Choose a state");
        }
        if (!form.getOrDefault("email", "").equalsIgnoreCase(form.getOrDefault("emailVerify", ""))) {
            fieldErrors.add("emailVerify , The email addresses don't match");
        }
        if (!form.getOrDefault("password", "").isEmpty() && form.get("password").length() < 8) {
            fieldErrors.add("password , Use at least 8 characters");
        }
        String presentationErrors = withEmail(form.getOrDefault("email", "")) == null ? ""
                : "Duplicate enrollment , An account already exists for this email address.";
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("fieldErrors", String.join(" ; ", fieldErrors));
        response.put("presentationErrors", fieldErrors.isEmpty() ? presentationErrors : "");
        if (fieldErrors.isEmpty() && presentationErrors.isEmpty()) {
            String number;
            do {
                number = randomNumber();
            } while (members.containsKey(number));
            add(new Member(number, form.get("firstName"), form.get("lastName"), form.get("email"), form.get("password"),
                    MEMBER_TIER, 0, 0, 0, 0));
            response.put("aadvantageNumber", number);
        }
        return Map.of("aadvantageEnrollmentResponse", response);
    }

    private String randomNumber() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789";
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            number.append(chars.charAt(random.nextInt(chars.length())));
        }
        return number.toString();
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return base64(b);
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
