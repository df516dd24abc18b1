/*
 * Edit modes of the add-payment screen, with one fixed key to pass a mode under.
 */
package com.aa.android.store.ui;

public enum AddPaymentEditMode {
    Add("a"),
    Edit("e"),
    Unknown("u");

    private final String editMode;

    public static String getExtraKey(){
        return "com.aa.android.payment_edit_mode";
    }

    AddPaymentEditMode(String editMode) {
        this.editMode = editMode;
    }

    public static AddPaymentEditMode fromString(String editMode){
        for (AddPaymentEditMode em :
                AddPaymentEditMode.values()) {
            // Compares against the constant name, such as "Edit", not the one-letter code,
            // ignoring case; the argument must not be null.
            if(editMode.equalsIgnoreCase(em.name())) {
                return em;
            }
        }

        return Unknown;
    }
}
