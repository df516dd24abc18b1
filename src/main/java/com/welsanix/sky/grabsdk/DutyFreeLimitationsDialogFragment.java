/*
 * Fetches a list of per-country duty-free limits from the store service and shows it in a dialog
 * as a vertical list. showDutyFreeLimitationsDialog makes the request and, on success, builds the
 * fragment with the returned array. CountriesAdapter then reads that array by position for each
 * row: one name, two messages and three images. setupImage either picks a bundled drawable or
 * fetches the image over the network with Volley's ImageLoader. The array is written to the
 * saved-state Bundle as JSON text, so a fragment rebuilt through the no-argument constructor can
 * restore it in onCreate.
 */
package com.welsanix.sky.grabsdk;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two ways in: the two-argument constructor used by showDutyFreeLimitationsDialog, and the empty
 * one used when the framework recreates the fragment, after which onCreate fills the fields.
 */
public class DutyFreeLimitationsDialogFragment extends DialogFragment {
    public LayoutInflater mInflater;
    /**
     * Array of country objects that the adapter indexes by row position; null gives zero rows.
     */
    public JSONArray countries;
    /**
     * Kept so the network image callback can wrap bitmaps in BitmapDrawable without going back to
     * the activity.
     */
    public Resources mResources;
    public FragmentActivity mFragmentActivity;
    public RecyclerView mRecyclerView;


    public DutyFreeLimitationsDialogFragment(FragmentActivity fragmentActivity, JSONArray countries) {
        mFragmentActivity = fragmentActivity;
        this.countries = countries;
        mResources = fragmentActivity.getResources();
    }

    public DutyFreeLimitationsDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation only the empty constructor has run, so the activity and resources come
        // from getActivity; the cast throws if the host is not a FragmentActivity.
        if (mFragmentActivity == null) {
            mFragmentActivity = (FragmentActivity) getActivity();
            mResources = mFragmentActivity.getResources();
        }
        // Restores only when the constructor did not supply the array; a parse failure is printed
        // and leaves countries null, so the list is empty.
        if (countries == null && savedInstanceState != null && savedInstanceState.getString("countries") != null) {
            try {
                countries = new JSONArray(savedInstanceState.getString("countries"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (countries != null) {
            // A Bundle cannot hold a JSONArray, so it is stored as text and parsed again in
            // onCreate.
            outState.putString("countries", countries.toString());
        }
    }

    /**
     * Does nothing if either argument is null. Clearing the bitmap and tag first matters because
     * RecyclerView reuses row views, which may still show an earlier row's image.
     */
    private void setupImage(ImageView imageView, String imageName) {
        if (imageName != null && imageView != null) {

            final String imageNameCopy = imageName;
            final ImageView imageView1 = imageView;
            imageView1.setImageBitmap(null);
            imageView1.setTag(null);


            // Names are compared case-insensitively, so "WINE.PNG" also uses the bundled drawable;
            // these two cases make no request and leave the tag null.
            if (imageName.equalsIgnoreCase("wine.png")) {
                imageView1.setImageResource(R.drawable.retail_duty_free_limitations_wine);
            } else if (imageName.equalsIgnoreCase("cigarettes.png")) {
                imageView1.setImageResource(R.drawable.retail_duty_free_limitations_cigarette);
            } else {

                // An empty name leaves the view blank after the reset above.
                if (!StringHelpers.isNullOrEmpty(imageName)) {
                    final WeakReference<ImageView> weakImageView = new WeakReference<>(imageView1);
                    // the tag lets a late response detect that the view now shows another image
                    imageView1.setTag(imageNameCopy);

                    // For the name "flag.png", the URL is the image base URL followed by
                    // "CursusMenuImages/flag.png".
                    String imageUrlString = String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), imageName);

                    Grab.getInstance().getImageLoader().get(imageUrlString, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean b) {
                            // If the row was bound again before the response came back, its tag
                            // now holds a different name (or null), and this late bitmap is
                            // dropped.
                            if (weakImageView.get() != null && imageView1.getTag() != null && ((String) imageView1.getTag()).equalsIgnoreCase(imageNameCopy)) {
                                // Volley's ImageLoader can call onResponse first with a null
                                // bitmap while loading is still under way; the view stays as it is
                                // until a call that has the bitmap.
                                if (response.getBitmap() != null) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(mResources, response.getBitmap());
                                    weakImageView.get().setImageDrawable(bitmapDrawable);

                                }

                            }
                        }

                        // Load errors are ignored, so the image stays blank.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }


        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // A window feature has to be requested before the dialog's content is set, which is why
        // this is done here and not in onResume.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.retail_duty_free_limitations_dialog, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.retail_duty_free_limitations_dialog_recyclerview);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mFragmentActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new CountriesAdapter());


        // A colour of 0 means no style colour is set, so the close text keeps its default colour.
        if(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor() != 0){
            ((StyledTextView) view.findViewById(R.id.retail_duty_free_limitations_dialog_close_textview)).setTextColor(Grab.getGrabStyles().getGrabContinueButtonBackgroundColor());
        }

        view.findViewById(R.id.retail_duty_free_limitations_dialog_close_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        // Dialog uses the full display width and nine tenths of its height. Integer division comes
        // first: a height of 1925 gives 1925/10 = 192, then 192*9 = 1728.
        int theHeight = window.getWindowManager().getDefaultDisplay().getHeight();

        int theWidth = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setLayout(theWidth, theHeight /10 *9);

        window.setGravity(Gravity.CENTER);
    }


    /**
     * Nothing is shown until the response arrives; on an error the owner shows a generic alert and
     * no dialog is created.
     */
    public static void showDutyFreeLimitationsDialog(final CursusActivityBase owner) {

        final StoreProvider storeProvider = new StoreProvider();

        storeProvider.getDutyFreeLimitation(owner, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> result) {
                if (result.Error == null) {

                    // optJSONArray returns null if the key is missing or is not an array, and that
                    // gives an empty list.
                    JSONArray countries = result.ResponseObject.optJSONArray("countries");

                    // Because this is an android.app.DialogFragment, it is shown through the
                    // activity's framework FragmentManager and not the support one.
                    new DutyFreeLimitationsDialogFragment(owner, countries).show(owner.getFragmentManager(), "");

                } else {
                    owner.alertMessage(owner.getString(R.string.common_webserivce_error_generic));
                }
            }
        });
    }


    /**
     * Reads the outer fragment's countries on every call, so the row count and content follow that
     * field.
     */
    public class CountriesAdapter extends RecyclerView.Adapter<CountriesViewHolder> {

        private CountriesAdapter() {
        }

        @Override
        public void onBindViewHolder(CountriesViewHolder holder, int position) {
            try {
                // If an entry is not an object, the exception is caught and the reused row keeps
                // the text and images it already had.
                JSONObject country = countries.getJSONObject(position);
                holder.countryNameTextView.setText(country.optString("countryName", ""));
                holder.message1TextView.setText(country.optString("message1", ""));
                holder.message2TextView.setText(country.optString("message2", ""));
                // optString with no default returns "" for a missing key, so setupImage clears the
                // view and leaves it blank.
                setupImage(holder.countryFlagImageView, country.optString("countryImage"));
                setupImage(holder.message1ImageView, country.optString("message1Image"));
                setupImage(holder.message2ImageView, country.optString("message2Image"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public CountriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Depends on mInflater, which onCreateView sets before it creates this adapter.
            return new CountriesViewHolder(mInflater.inflate(R.layout.retail_duty_free_limitations_dialog_row, parent, false));
        }

        @Override
        public int getItemCount() {
            return countries == null ? 0 : countries.length();
        }
    }

    /**
     * Looks up each row's six views once, so binding does not search the view tree again.
     */
    public class CountriesViewHolder extends RecyclerView.ViewHolder {
        public ImageView countryFlagImageView;
        public StyledTextView countryNameTextView;
        public ImageView message1ImageView;
        public StyledTextView message1TextView;
        public ImageView message2ImageView;
        public StyledTextView message2TextView;

        public CountriesViewHolder(View itemView) {
            super(itemView);
            countryFlagImageView = (ImageView) itemView.findViewById(R.id.retail_duty_free_limitations_dialog_row_countryflag);
            countryNameTextView = (StyledTextView) itemView.findViewById(R.id.retail_duty_free_limitations_dialog_row_countryname);
            message1ImageView = (ImageView) itemView.findViewById(R.id.retail_duty_free_limitations_dialog_row_image1);
            message1TextView = (StyledTextView) itemView.findViewById(R.id.retail_duty_free_limitations_dialog_row_message1);
            message2ImageView = (ImageView) itemView.findViewById(R.id.retail_duty_free_limitations_dialog_row_image2);
            message2TextView = (StyledTextView) itemView.findViewById(R.id.retail_duty_free_limitations_dialog_row_message2);

        }
    }

}
