/*
 * Holds a user's account profile decoded by Gson: contact, identity, address, verification and
 * wallet fields mapped from snake_case keys. Unlike the neighbouring models, it has setters for
 * the address, contact, verification and wallet fields, so a decoded profile can be edited in
 * place. Yes/no style markers such as email_verify, phone_verify, is_admin and is_blocked are
 * plain ints, not booleans.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @SerializedName("id")
    private int userId;

    /**
     * The temp email and phone are kept in separate fields from email and phone, under their own
     * keys, and are never merged with them.
     */
    @SerializedName("email_temp")
    private String emailTemp;

    @SerializedName("phone_temp")
    private String phoneTemp;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("username")
    private String username;

    @SerializedName("gender")
    private String gender;

    @SerializedName("job")
    private String job;

    /**
     * The birthday comes as two independent strings under birthday_fa and birthday_en; nothing
     * here converts one into the other.
     */
    @SerializedName("birthday_fa")
    private String birthdayFa;

    @SerializedName("birthday_en")
    private String birthdayEn;

    /**
     * The card number is a String, so leading zeros survive and long digit runs cannot overflow an
     * int.
     */
    @SerializedName("credit_card_number")
    private String creditCardNumber;

    @SerializedName("name")
    private String name;

    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;

    /**
     * Kept as a String so any leading zeros in the code are preserved.
     */
    @SerializedName("melli_code")
    private String melliCode;

    @SerializedName("old_phones")
    private String oldPhones;

    @SerializedName("old_emails")
    private String oldEmails;

    /**
     * Primitive int, so a missing otp_counter key decodes to 0.
     */
    @SerializedName("otp_counter")
    private int otpCounter;

    @SerializedName("otp_date")
    private String otpDate;

    /**
     * Verification and admin markers are ints. Absent keys give 0, and the setters accept any int
     * value, not only 0 or 1.
     */
    @SerializedName("email_verify")
    private int emailVerify;

    @SerializedName("phone_verify")
    private int phoneVerify;

    @SerializedName("is_admin")
    private int isAdmin;

    @SerializedName("is_account_completed")
    private int isAccountCompleted;

    @SerializedName("app_id")
    private int appId;

    /**
     * The balance is a whole-number int. setWalletBalance stores whatever it is given, including
     * negative values, with no range check.
     */
    @SerializedName("wallet_balance")
    private int walletBalance;

    @SerializedName("is_blocked")
    private int isBlocked;

    @SerializedName("status")
    private String status;

    @SerializedName("date")
    private String date;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailVerify() {
        return emailVerify;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getMelliCode() {
        return melliCode;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public int getPhoneVerify() {
        return phoneVerify;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvince() {
        return province;
    }

    public int getWalletBalance() {
        return walletBalance;
    }

    ////////// SETTER

    public void setAddress(String address) {
        // Like every setter below, this assigns the argument directly with no validation, so null
        // and empty strings are stored as given.
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerify(int emailVerify) {
        this.emailVerify = emailVerify;
    }

    public void setMelliCode(String melliCode) {
        this.melliCode = melliCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneVerify(int phoneVerify) {
        this.phoneVerify = phoneVerify;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setWalletBalance(int walletBalance) {
        this.walletBalance = walletBalance;
    }

}
