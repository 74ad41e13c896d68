/*
 * Holds the campaign policy dialog's views, whose root is itself a card. The constructor stores
 * the close card and six rule texts under their full names. It then stores five of them again
 * under single-letter fields, so each letter field and its named field are one view.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * The campaign policy dialog (dialog_campaign_create_policy): the close card and one row per rule.
 */
public final class DialogCampaignCreatePolicyBinding {
    @NonNull
    public final MaterialCardView root;
    @NonNull
    public final MaterialCardView cardLeave;
    @NonNull
    public final TextView txtAgeRestricted;
    @NonNull
    public final TextView txtCampaignPolicy;
    @NonNull
    public final TextView txtVideoEmbedded;
    @NonNull
    public final TextView txtVideoPlayable;
    @NonNull
    public final TextView txtVideoPublic;
    @NonNull
    public final TextView txtVideoRemoved;
    /** The same views under the generated letter names the policy dialog reads (in id order after root). */
    public final MaterialCardView b;
    public final TextView c;
    public final TextView e;
    public final TextView f;
    public final TextView h;

    public DialogCampaignCreatePolicyBinding(MaterialCardView root, MaterialCardView cardLeave, TextView txtAgeRestricted,
            TextView txtCampaignPolicy, TextView txtVideoEmbedded, TextView txtVideoPlayable, TextView txtVideoPublic,
            TextView txtVideoRemoved) {
        this.root = root;
        this.cardLeave = cardLeave;
        this.txtAgeRestricted = txtAgeRestricted;
        this.txtCampaignPolicy = txtCampaignPolicy;
        this.txtVideoEmbedded = txtVideoEmbedded;
        this.txtVideoPlayable = txtVideoPlayable;
        this.txtVideoPublic = txtVideoPublic;
        this.txtVideoRemoved = txtVideoRemoved;
        // Only five views get a letter field. txtCampaignPolicy and txtVideoPublic have none, so
        // the letters skip d and g, and code that reads only letter fields cannot reach those two.
        this.b = cardLeave;
        this.c = txtAgeRestricted;
        this.e = txtVideoEmbedded;
        this.f = txtVideoPlayable;
        this.h = txtVideoRemoved;
    }
}
