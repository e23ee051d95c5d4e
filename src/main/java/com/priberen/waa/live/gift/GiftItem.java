package com.priberen.waa.live.gift;

/**
 * A gift as held in GiftManager's list and shown in the gift grid.
 */
public class GiftItem extends Gift {
}
