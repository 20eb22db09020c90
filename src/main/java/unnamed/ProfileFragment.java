/*
 * Profile screen that lists the signed-in user's details from the session and lets the user pick,
 * upload or delete a profile photo. onCreate restores a picked photo URI, and onViewCreated sets
 * the action bar title and shows either that local photo or the remote logo. Each onResume
 * rebuilds the detail rows from the session. Picking a file through ImagePicker stores photoFile
 * and photoUri and turns the photo button into an upload button. A successful upload or delete
 * refetches the user through UpdateUserCallback, and the rows for name, BVN, ID and address
 * verification open their own fragments when tapped.
 */
package unnamed;

import android.databinding.DataBindingUtil;

import com.google.gson.JsonObject;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priralor.android.R;
import com.priralor.android.api.Callback;
import com.priralor.android.api.Indicator;
import com.priralor.android.api.ProgressIndicator;
import com.priralor.android.api.Response;
import com.priralor.android.api.UpdateUserCallback;
import com.priralor.android.api.model.UserData;
import com.priralor.android.api.response.UploadImageData;
import com.priralor.android.ui.base.BaseActivity;

import java.io.File;
import java.net.URLDecoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.app.DialogFragment;

public class ProfileFragment extends BaseFragment implements ImagePicker.ImagePickerListener, ImagePicker.Callback {

  public FragmentProfileDetailsBinding binding;
  /**
   * Points at the picked image: onFileSelected sets it from the picked file, and for request codes
   * 10 and 4 loadPhoto replaces it with the picker's own URI. It is also the only photo state kept
   * across recreation.
   */
  public Uri photoUri;
  /**
   * Set in onFileSelected and cleared after a successful upload; updatePhotoButton decides the
   * button's role from this field alone.
   */
  public File photoFile;
  public final View.OnClickListener changePhotoListener = view -> {
      // Request code 10 must match the value onFileSelected accepts.
      DialogFragment dialog = ImagePicker.newInstance("Change profile picture", 10, this);
      dialog.show(getFragmentManager(), dialog.getClass().getName());
  };
  public final View.OnClickListener uploadPhotoListener = view -> uploadPhoto();

  @Override
  public void onUploadFailed(String message) {
      Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFileSelected(Uri imageUri, int requestCode) {
      // Both fields are set for every request code. Only codes 10 and 4 also show the photo and
      // switch the button, and in that case loadPhoto then overwrites photoUri with imageUri.
      this.photoFile = FileUtilsKt.getFileFromUri(imageUri, getContext());
      this.photoUri = Uri.fromFile(photoFile);

      if (requestCode == 10 || requestCode == 4) {
          loadPhoto(imageUri);
          updatePhotoButton(imageUri);
      }
  }

  @Override
  public void onFileTooLarge(Uri imageUri, int requestCode) {

  }

  /**
   * Builds one row for itemType 0 to 6. Any other value leaves iconRes at -1, which the drawable
   * lookup in createItemView rejects with Resources.NotFoundException.
   */
  private void addProfileItem(int itemType) {

    String title = null;
    String value = null;
    int iconRes = -1;
    boolean showEdit = false;

    switch (itemType) {
      // Only the name row has no title and shows the edit icon.
      case 0:
        iconRes = R.drawable.vec_person_icon;
        value = StringUtils.nullIfBlank(session.fullName());
        showEdit = true;
        break;
      case 1:
        iconRes = R.drawable.vec_phone_icon;
        title = getString(R.string.profile_item_title_phone);
        value = StringUtils.nullIfBlank(session.user().phone);
        break;
      case 2:
        iconRes = R.drawable.vec_email_icon;
        title = getString(R.string.profile_item_title_email);
        value = StringUtils.nullIfBlank(session.user().email);
        break;
      case 3:
        iconRes = R.drawable.vec_address_icon;
        title = getString(R.string.profile_item_title_address);
        value = getAddress();
        break;
        case 4:
            iconRes = R.drawable.ic_lock_black;
            title =  "Add BVN";
            value =StringUtils.nullIfBlank(session.user().bvn);
            break;
        case 5:
            iconRes = R.drawable.ic_upload_dark;
            title="Add ID";
            // getTempGovernment_issuedId is checked before getGovernment_issuedId, so when both
            // exist the temp one is shown. Its type and number are joined by " - ", so type
            // PASSPORT and number 123 give "PASSPORT - 123". With neither present, value stays
            // null.
            if(session.user().getTempGovernment_issuedId()!=null){
                value=StringUtils.nullIfBlank(session.user().getTempGovernment_issuedId().id_type+" - "+session.user().getTempGovernment_issuedId().id_number);
            }else if(session.user().getGovernment_issuedId()!=null){
                value=StringUtils.nullIfBlank(session.user().getGovernment_issuedId().id_type+" - "+session.user().getGovernment_issuedId().id_number);
            }
            break;

        case 6:
            iconRes = R.drawable.ic_upload_dark;
            title="Add Address Verification";
            // Same precedence as the ID row: the temp address document type wins over the saved
            // one.
            if(session.user().getTempUserAddress()!=null){
                value=StringUtils.nullIfBlank(session.user().getTempUserAddress().document_type);
            }else if(session.user().getUserAddress()!=null){
                value=StringUtils.nullIfBlank(session.user().getUserAddress().document_type);
            }
            break;

    }

  View view = createItemView(iconRes, title, value, showEdit);
    if (view != null) {
        // Taps on rows 0, 4, 5 and 6 replace the container with the matching screen, all using the
        // same slide animations; rows 1 to 3 get a listener that does nothing.
        view.setOnClickListener(view1->{
            if(itemType==0){
                replaceFragment(R.id.container, new EditNameFragment(),
                        R.anim.enter_from_right, R.anim.exit_from_left,
                        R.anim.enter_from_left, R.anim.exit_from_right,
                        true);
            } else if(itemType==4){
                replaceFragment(R.id.container, new BvnVerificationFragment(),
                        R.anim.enter_from_right, R.anim.exit_from_left,
                        R.anim.enter_from_left, R.anim.exit_from_right,
                        true);
            }else if(itemType==5){
                replaceFragment(R.id.container, new IdVerificationFragment(),
                        R.anim.enter_from_right, R.anim.exit_from_left,
                        R.anim.enter_from_left, R.anim.exit_from_right,
                        true);
            }else if(itemType==6){
           replaceFragment(R.id.container, new AddressVerificationFragment(),
                        R.anim.enter_from_right, R.anim.exit_from_left,
                        R.anim.enter_from_left, R.anim.exit_from_right,
                        true);
            }
        });
        binding.content.itemsContainer.addView(view);

    }
  }

  private void refreshProfileItems() {
    binding.content.itemsContainer.removeAllViews();

    addProfileItem(0);
    addProfileItem(1);
    addProfileItem(2);
    // The address row is added only when getAddress yields text; the verification rows follow in
    // the order 6, 5, 4.
    if (!TextUtils.isEmpty(getAddress())) addProfileItem(3);

      addProfileItem(6);
      addProfileItem(5);
      addProfileItem(4);

  }

  private View createItemView(int iconRes, String title, String value, boolean showEdit) {
      ListItemProfileBinding binder =
            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.list_item_profile, binding.content.itemsContainer, false);
      binder.editIcon.setVisibility(showEdit ? View.VISIBLE : View.GONE);
    binder.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), iconRes, getContext().getTheme()));
    binder.titleText.setText(title);
    // Title and value each hide when StringUtils.isEmpty reports them empty, leaving the other
    // line on its own.
    binder.titleText.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    binder.valueText.setText(value);
    binder.valueText.setVisibility(StringUtils.isEmpty(value) ? View.GONE : View.VISIBLE);

    return binder.getRoot();
  }

  private void showError(Response<JsonObject> error) {
    if (getActivity() == null) return;

    // Only this exact error code gets a toast with the error's own message; every other failure
    // shows the generic error dialog.
    if ("E000..NO INTERNET".equals(error.getCode())) {
      Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
    else {
      ErrorDialog.newInstance(
          getString(R.string.error_title_general),
          getString(R.string.error_message_general)
      )
          .show(getFragmentManager());
    }
  }

  /**
   * Joins street, LGA and state with ", ", skipping empty parts. With street "A", LGA "B" and no
   * state, the builder ends "A, B, "; trim drops the final space and the trailing comma is then
   * cut, giving "A, B". With all three empty, the result is an empty string.
   */
  private String getAddress() {
    UserData data = session.user();
    StringBuilder builder = new StringBuilder();
    if (!StringUtils.isEmpty(data.street)) {
      builder.append(data.street).append(", ");
    }
    if (!StringUtils.isEmpty(data.lga)) {
      builder.append(data.lga).append(", ");
    }

    if (!StringUtils.isEmpty(data.state)) {
      builder.append(data.state);
    }
    String address = builder.toString().trim();

    if (address.endsWith(",")) address = address.substring(0, address.length() - 1);
    return address;
  }

  private void uploadPhoto() {

    try {
      ContentResolver contentResolver = getContext().getContentResolver();

      // The MIME type comes from the content resolver for photoUri. Anything thrown while building
      // the part, including a failed lookup or decode, lands in the catch below and shows the
      // generic dialog.
      MediaType mediaType = MediaType.parse(contentResolver.getType(photoUri));
      // The path is URL-decoded as UTF-8 first, so an escaped name such as "my%20pic.jpg" is read
      // from "my pic.jpg".
      File file = new File(URLDecoder.decode(photoFile.getPath(), "UTF-8"));
      RequestBody body = RequestBody.create(mediaType, file);
      // Sent as the multipart form field "image", named after the file.
      MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);

      ProgressIndicator indicator = Indicator.createDialog(getContext(), true);

      kpayApi.uploadImage(part).enqueue(new Callback<UploadImageData>(getContext(), indicator) {

        @Override
        public void onSuccess(UploadImageData data) {
          // A detached fragment skips the dialog and the refetch.
          if (getActivity() == null) return;

          ErrorDialog.ErrorDialogBuilder builder = new ErrorDialog.ErrorDialogBuilder();
          builder.setTitle(getString(R.string.title_profile_updated));
          builder.setMessage(getString(R.string.toast_profile_updated));
          builder.build().show(getFragmentManager());

          // The user is refetched by phone number and handed to UpdateUserCallback together with
          // the session.
          kpayApi.getUser(session.user().phone)
              .enqueue(
                  new UpdateUserCallback(
                      getContext(),
                      null,
                      session
                  )
              );

          // With the picked file sent, the button offers to change the photo again.
          photoFile = null;
          updatePhotoButton(null);
          // photoUri is cleared too, so onSaveInstanceState stops saving the uploaded photo.
          photoUri = null;
        }

        @Override
        public void onFailure(Response<JsonObject> error) {
          showError(error);
        }
      });
    }

    catch (Exception e) {
      e.printStackTrace();
      ErrorDialog.newInstance(
          getString(R.string.error_title_general),
          getString(R.string.error_message_general)
      )
          .show(getFragmentManager());
    }
  }

  private void updatePhotoButton(Uri photoUri) {
    // The Uri argument is not read; only photoFile chooses between the change-photo and
    // upload-photo actions.
    if (this.photoFile == null) {
      binding.content.photoButton.setText(getString(R.string.text_change_photo));
      binding.content.photoButton.setOnClickListener(changePhotoListener);
    }
    else {
      binding.content.photoButton.setText(getString(R.string.text_upload_photo));
      binding.content.photoButton.setOnClickListener(uploadPhotoListener);
    }
  }

  private void loadPhoto(Uri photoUri) {
    this.photoUri = photoUri;
    // A null URI leaves the current image in place but still clears photoUri.
    if (photoUri != null) {
        DrawableTypeRequest request = Glide.with(getContext()).load(photoUri);
        // ALL caches both the source image and the resized result on disk.
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.placeholder(AppCompatResources.getDrawable(getContext(), R.drawable.ic_default_user));
        request.into(binding.content.photo);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater layoutInflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_profile_details, container, false);
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("arg_file_uri")) {
        this.photoUri = savedInstanceState.getParcelable("arg_file_uri");
      }
    }
  }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Profile details");
        refreshProfileItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    // Only photoUri survives recreation and photoFile does not, so after a restore the button
    // offers change rather than upload.
    if (this.photoUri != null) outState.putParcelable("arg_file_uri", this.photoUri);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setActionBarTitle();
    bindPhoto();
  }

  @Override
  public void deleteProfileImage() {
    ProgressIndicator indicator = Indicator.createDialog(getContext(), true);
      kpayApi.deleteImage()
        .enqueue(
            new Callback<Void>(getContext(), indicator, true) {

              @Override
              public void onSuccess(Void data) {
                // contextRef holds the callback's context; once it has been cleared, the success
                // is ignored.
                Context context = contextRef.get();
                if (context == null) return;
                Toast.makeText(context, R.string.toast_profile_photo_deleted, Toast.LENGTH_SHORT).show();

                // The default avatar replaces the image at once, before the refreshed user
                // arrives. This refetch looks the user up by id, while the upload path looks the
                // user up by phone.
                DrawableTypeRequest request = Glide.with(context).load(R.drawable.ic_default_user);
                request.diskCacheStrategy(DiskCacheStrategy.RESULT);
                request.into(binding.content.photo);
                // "indicator" here is the callback's own progress indicator
                kpayApi.getUser(session.userId())
                    .enqueue(
                        new UpdateUserCallback(context, indicator, session)
                    );
              }

              @Override
              public void onFailure(Response<JsonObject> error) {
                showError(error);
              }
            }
        );
  }

  private void loadRemotePhoto(String logoUrl) {
    // When nullIfBlank yields null, no request is made and the photo view keeps what it already
    // shows.
    logoUrl = StringUtils.nullIfBlank(logoUrl);
    if (logoUrl != null) {
        DrawableTypeRequest request = Glide.with(getContext()).load(logoUrl);
        request.placeholder(R.drawable.ic_default_user);
        request.diskCacheStrategy(DiskCacheStrategy.ALL);
        request.into(binding.content.photo);
   }
  }

  private void setActionBarTitle() {
    // The host activity must be a BaseActivity, or this cast throws ClassCastException.
    ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) actionBar.setTitle(getStringResource(R.string.title_profile));
  }

  private void bindPhoto() {
    // The local pick is shown only when the user has no remote logo URL; otherwise the remote logo
    // wins, even over a restored pick.
    if (this.photoUri != null && StringUtils.isEmpty(session.user().logoUrl)) {
      loadPhoto(this.photoUri);
    }
    else loadRemotePhoto(session.user().logoUrl);

    // Tapping the photo always opens the picker, whatever the button currently does.
    binding.content.photo.setOnClickListener(changePhotoListener);
    updatePhotoButton(this.photoUri);
  }
}
