/*
 * Sorts Campaign objects by ascending Index: comparing Index 2 with 5 returns -3, which places 2
 * first.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.models.Campaign;

import java.util.Comparator;

class CampaignIndexComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        Campaign leftCampaign = ((Campaign)lhs);
        Campaign rightCampaign = ((Campaign)rhs);
        return leftCampaign.Index - rightCampaign.Index;
    }
}
