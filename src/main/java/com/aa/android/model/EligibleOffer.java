/*
 * Holds one eligible offer: its product type, display texts and a list of per-flight offer items,
 * each carrying route, flight, pricing strings, cabin, traveler ids and benefits. Both classes are
 * Parcelable, so writeToParcel writes fields in a fixed order and the matching Parcel constructor
 * reads them back in that same order. The product type crosses the Parcel as the enum constant's
 * name and is rebuilt through setOfferProductType, which uses valueOf. getOfferForFlight picks the
 * item for one flight from the list. The nested enum pairs each product type with a short code and
 * parcels itself by ordinal.
 */
package com.aa.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class EligibleOffer implements Parcelable {

	/**
	 * Defaults to NONE and is otherwise set from a string through setOfferProductType, never
	 * directly from outside.
	 */
	private OfferProductType offerProductType;
	private String detailText;
	private String disclaimerText;
	private String bagsDisclaimerText;
	/**
	 * Searched by getOfferForFlight and replaced wholesale by setOfferForItems or the Parcel
	 * constructor.
	 */
	private List<OfferForItem> offerForItems;

	/**
	 * A fresh instance returns empty strings and NONE from its getters rather than null.
	 */
	public EligibleOffer() {
		offerProductType = OfferProductType.NONE;
		detailText = "";
		disclaimerText = "";
		bagsDisclaimerText = "";
		// Starts empty until setOfferForItems or the Parcel constructor supplies a list, and
		// getOfferForFlight iterates it directly.
		offerForItems = new ArrayList<>();
	}

	/**
	 * Linear scan that returns the first item whose origin, destination, flight number and
	 * departure time all match exactly and case-sensitively, or null when none does. For two items
	 * on the same route with flight numbers "100" and "200", passing "200" with the matching
	 * airports and time returns the second. Each item's getters supply the receiver of equals, so
	 * a null argument never matches an item whose field is non-null.
	 */
	public EligibleOffer.OfferForItem getOfferForFlight(String originAirportCode, String destAirportCode, String flightNumber, String departureDateTime) {
		for (OfferForItem item : offerForItems) {
			if (item.getOriginAirportCode().equals(originAirportCode) && item.getDestAirportCode().equals(destAirportCode) && item.getFlightNumber().equals(flightNumber) && item.getDepartureDateTime().equals(departureDateTime)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Blank or whitespace-only input maps to NONE; any other value must be an exact constant name
	 * such as "BAGS" or "INSTANT_UPSELL", not a product code like "UPSELL". An unknown name makes
	 * valueOf throw IllegalArgumentException, and null throws NullPointerException at trim.
	 */
	public void setOfferProductType(String offerProductType) {
		// can be empty string at times
		if (offerProductType.trim().length() == 0) {
			this.offerProductType = OfferProductType.NONE;
		} else {
			this.offerProductType = OfferProductType.valueOf(offerProductType);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is disclaimer, bags disclaimer, type, detail, items; the Parcel
		// constructor must read in exactly this order, or strings land in the wrong fields.
		dest.writeString(disclaimerText);
		dest.writeString(bagsDisclaimerText);
		// The enum does not override toString, so this writes the constant name, such as "SEATS"
		// or "NONE", which valueOf in setOfferProductType turns back into the same constant.
		dest.writeString(offerProductType.toString());
		dest.writeString(detailText);
		// Each item is written through OfferForItem.writeToParcel.
		dest.writeTypedList(offerForItems);
	}

	/**
	 * Android rebuilds instances from a Parcel through this static CREATOR field.
	 */
	public static final Creator<EligibleOffer> CREATOR = new Creator<EligibleOffer>() {
		public EligibleOffer createFromParcel(Parcel in) {
			return new EligibleOffer(in);
		}

		public EligibleOffer[] newArray(int size) {
			return new EligibleOffer[size];
		}
	};

	/**
	 * Reads back the values written by writeToParcel, in the same order.
	 */
	public EligibleOffer(Parcel in) {
		setDisclaimerText(in.readString());
		setBagsDisclaimerText(in.readString());
		setOfferProductType(in.readString());
		setDetailText(in.readString());

		// readTypedList fills the supplied list, so a fresh list is created first and each item is
		// built with OfferForItem.CREATOR.
		offerForItems = new ArrayList<>();
		in.readTypedList(offerForItems, OfferForItem.CREATOR);
	}

	public String getBagsDisclaimerText() {
		return bagsDisclaimerText;
	}

	public String getDetailText() {
		return detailText;
	}

	public String getDisclaimerText() {
		return disclaimerText;
	}

	/**
	 * Returns the live list, so changes made through it are seen by getOfferForFlight and
	 * writeToParcel.
	 */
	public List<OfferForItem> getOfferForItems() {
		return offerForItems;
	}

	public OfferProductType getOfferProductType() {
		return offerProductType;
	}

	public void setBagsDisclaimerText(String bagsDisclaimerText) {
		this.bagsDisclaimerText = bagsDisclaimerText;
	}

	public void setDetailText(String detailText) {
		this.detailText = detailText;
	}

	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}

	/**
	 * Stores the caller's list reference as given.
	 */
	public void setOfferForItems(List<OfferForItem> offerForItems) {
		this.offerForItems = offerForItems;
	}

	/**
	 * One offer tied to a single flight, identified by origin, destination, flight number and
	 * departure time, with every price and text kept as a string.
	 */
	public static class OfferForItem implements Parcelable {

		private OfferProductType offerProductType;
		private String offerDescription;
		private String productId;
		private String originAirportCode;
		private String originCity;
		private String destAirportCode;
		private String destCity;
		private String refunds;
		private String tax;
		private String displayPrice;
		private String displayText;
		private String total;
		private String currency;
		private String amount;
		private String cabin;
		private String cabinDisplayName;
		/**
		 * Its size is what getNumOfTravelers reports.
		 */
		private List<String> travelerIds;
		private String pnrFor;
		/**
		 * Parcelled as a typed list through Benefit.CREATOR.
		 */
		private List<Benefit> benefits;
		private String departureDateTime;
		private String flightNumber;

		/**
		 * Every string starts empty and both lists start empty, so a fresh item returns no nulls.
		 */
		public OfferForItem() {
			offerProductType = OfferProductType.NONE;
			offerDescription = "";
			productId = "";
			originAirportCode = "";
			originCity = "";
			destAirportCode = "";
			destCity = "";
			refunds = "";
			tax = "";
			displayPrice = "";
			displayText = "";
			total = "";
			currency = "";
			amount = "";
			cabin = "";
			cabinDisplayName = "";
			// Starts empty until setTravelerIds or the Parcel constructor supplies a list.
			travelerIds = new ArrayList<>();
			pnrFor = "";
			benefits = new ArrayList<>();
			departureDateTime = "";
			flightNumber = "";
		}

		/**
		 * Follows the same rule as the outer setOfferProductType: blank gives NONE, otherwise an
		 * exact constant name is required.
		 */
		public void setOfferProductType(String offerProductType) {
			if (offerProductType.trim().length() == 0) {
				this.offerProductType = OfferProductType.NONE;
			} else {
				this.offerProductType = OfferProductType.valueOf(offerProductType);
			}
		}

		private void setOfferDescription(String offerDescription) {
			this.offerDescription = offerDescription;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Here pnrFor follows the traveler ids, flight number precedes departure time, and
			// benefits come last; the Parcel constructor reads them in this same order.
			dest.writeString(offerProductType.toString());
			dest.writeString(offerDescription);
			dest.writeString(productId);
			dest.writeString(originAirportCode);
			dest.writeString(originCity);
			dest.writeString(destAirportCode);
			dest.writeString(destCity);
			dest.writeString(refunds);
			dest.writeString(tax);
			dest.writeString(displayPrice);
			dest.writeString(displayText);
			dest.writeString(total);
			dest.writeString(currency);
			dest.writeString(amount);
			dest.writeString(cabin);
			dest.writeString(cabinDisplayName);
			// Pairs with readStringList in the Parcel constructor.
			dest.writeStringList(travelerIds);
			dest.writeString(pnrFor);
			dest.writeString(flightNumber);
			dest.writeString(departureDateTime);
			dest.writeTypedList(benefits);
		}

		public static final Creator<OfferForItem> CREATOR = new Creator<OfferForItem>() {
			public OfferForItem createFromParcel(Parcel in) {
				return new OfferForItem(in);
			}

			public OfferForItem[] newArray(int size) {
				return new OfferForItem[size];
			}
		};

		/**
		 * Only the product type goes through its setter, which maps the written name back to a
		 * constant; the other fields are assigned straight from the Parcel.
		 */
		public OfferForItem(Parcel in) {
			setOfferProductType(in.readString());
			offerDescription = in.readString();
			productId = in.readString();
			originAirportCode = in.readString();
			originCity = in.readString();
			destAirportCode = in.readString();
			destCity = in.readString();
			refunds = in.readString();
			tax = in.readString();
			displayPrice = in.readString();
			displayText = in.readString();
			total = in.readString();
			currency = in.readString();
			amount = in.readString();
			cabin = in.readString();
			cabinDisplayName = in.readString();

			// readStringList fills an existing list, hence the fresh ArrayList first.
			travelerIds = new ArrayList<>();
			in.readStringList(travelerIds);

			pnrFor = in.readString();
			flightNumber = in.readString();
			departureDateTime = in.readString();

			benefits = new ArrayList<>();
			in.readTypedList(benefits, Benefit.CREATOR);
		}

		public String getAmount() {
			return amount;
		}

		public List<Benefit> getBenefits() {
			return benefits;
		}

		public String getCabin() {
			return cabin;
		}

		public String getCabinDisplayName() {
			return cabinDisplayName;
		}

		public String getCurrency() {
			return currency;
		}

		public String getDepartureDateTime() {
			return departureDateTime;
		}

		public String getDestAirportCode() {
			return destAirportCode;
		}

		public String getDestCity() {
			return destCity;
		}

		public String getDisplayPrice() {
			return displayPrice;
		}

		public String getDisplayText() {
			return displayText;
		}

		public String getFlightNumber() {
			return flightNumber;
		}

		/**
		 * Counts entries in travelerIds, so a fresh item reports 0.
		 */
		public int getNumOfTravelers() {
			return this.travelerIds.size();
		}

		public String getOfferDescription() {
			return offerDescription;
		}

		public OfferProductType getOfferProductType() {
			return offerProductType;
		}

		public String getOriginAirportCode() {
			return originAirportCode;
		}

		public String getOriginCity() {
			return originCity;
		}

		public String getPnrFor() {
			return pnrFor;
		}

		public String getProductId() {
			return productId;
		}

		/**
		 * Returns the value stored by setRefunds.
		 */
		public String getSeatRefunds() {
			return refunds;
		}

		public String getTax() {
			return tax;
		}

		public String getTotal() {
			return total;
		}

		public List<String> getTravelerIds() {
			return travelerIds;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setBenefits(List<Benefit> benefits) {
			this.benefits = benefits;
		}

		public void setCabin(String cabin) {
			this.cabin = cabin;
		}

		public void setCabinDisplayName(String cabinDisplayName) {
			this.cabinDisplayName = cabinDisplayName;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setDepartureDateTime(String departureDateTime) {
			this.departureDateTime = departureDateTime;
		}

		public void setDestAirportCode(String destAirportCode) {
			this.destAirportCode = destAirportCode;
		}

		public void setDestCity(String destCity) {
			this.destCity = destCity;
		}

		public void setDisplayPrice(String displayPrice) {
			this.displayPrice = displayPrice;
		}

		public void setDisplayText(String displayText) {
			this.displayText = displayText;
		}

		public void setFlightNumber(String flightNumber) {
			this.flightNumber = flightNumber;
		}

		public void setOriginAirportCode(String originAirportCode) {
			this.originAirportCode = originAirportCode;
		}

		public void setOriginCity(String originCity) {
			this.originCity = originCity;
		}

		public void setPnrFor(String pnrFor) {
			this.pnrFor = pnrFor;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public void setRefunds(String refunds) {
			this.refunds = refunds;
		}

		public void setTax(String tax) {
			this.tax = tax;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public void setTravelerIds(List<String> travelerIds) {
			this.travelerIds = travelerIds;
		}

	}

	/**
	 * Each constant carries a product code that can differ from its name, for example
	 * INSTANT_UPSELL with code "UPSELL".
	 */
	public enum OfferProductType implements Parcelable {
		NONE(""), LFBU("LFBU"), INSTANT_UPSELL("UPSELL"), SEATS("SEATS"), FIVE_HUNDRED_MILE("FHMU"), SAME_DAY_FLIGHT_CHANGE("SDFC"), BAGS("BAGS");

		private final String productTypeCode;

		OfferProductType(String pType) {
			productTypeCode = pType;
		}

		public String getProductTypeCode() {
			return productTypeCode;
		}

		/**
		 * Matches case-insensitively on either the constant name or its code, checking constants
		 * in declaration order and returning the first hit. "upsell" matches INSTANT_UPSELL by
		 * code and "instant_upsell" matches it by name. Unmatched input or null falls through to
		 * NONE, whereas setOfferProductType accepts only exact names.
		 */
		public static OfferProductType fromString(String nameOrCode) {
			for (OfferProductType type : OfferProductType.values()) {
				if (type.name().equalsIgnoreCase(nameOrCode) || type.getProductTypeCode().equalsIgnoreCase(nameOrCode)) {
					return type;
				}
			}
			return OfferProductType.NONE;
		}

		public static String getExtraKey() {
			return "com.aa.android.offer_product_type";
		}

		/**
		 * Rebuilds a constant from the ordinal written by writeToParcel, so the declaration order
		 * must be the same when writing and reading. An out-of-range int throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static final Creator<OfferProductType> CREATOR = new Creator<OfferProductType>() {
			public OfferProductType createFromParcel(Parcel in) {
				return values()[in.readInt()];
			}

			public OfferProductType[] newArray(int size) {
				return new OfferProductType[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes the ordinal, unlike EligibleOffer and OfferForItem, which parcel their
			// product type by name.
			dest.writeInt(ordinal());
		}
	}
}
