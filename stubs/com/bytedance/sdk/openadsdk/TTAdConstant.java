// Stand-in for the ad SDK's constants (an ad service not served here).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
    int HORIZONTAL = 2;

    enum RitScenes { GAME_GIFT_BONUS, CUSTOMIZE_SCENES }
}
