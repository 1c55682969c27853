package com.iflytek.socialdy.adapter;

import android.widget.ImageView;

/**
 * Holds the single image view of one grid slot.
 */
class AddImageAdapter$ViewHolder
{

    ImageView imageView;

    AddImageAdapter$ViewHolder()
    {
    }
}
