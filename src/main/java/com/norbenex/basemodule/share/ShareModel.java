/*
 * Serializable, so ShareActivity.startMe can pass it as an Intent extra.
 */
package com.norbenex.basemodule.share;

import java.io.Serializable;

public class ShareModel implements Serializable {
    public int productId;
    public String weixintUrl;
    public String title;
    public String description;
    public String imageUrl;
}
