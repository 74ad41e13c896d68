/*
 * Declaration order sets each constant's ordinal and its position in values().
 */
package s9;

/**
 * The YouTube video rule a campaign's video breaks; CampaignPolicyDialog marks the matching rows.
 */
public enum PolicyType {
    NOT_PLAYABLE,
    AGE_RESTRICTED,
    PRIVATE,
    REMOVED,
    NOT_EMBEDDABLE
}
