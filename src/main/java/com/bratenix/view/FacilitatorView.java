/*
 * One callback delivering the loaded ServiceProviderFacilitaorBean to the implementing screen.
 */
package com.bratenix.view;

import com.bratenix.bean.ServiceProviderFacilitaorBean;

/**
 * Service provider detail screen.
 */
public interface FacilitatorView {
    void onProviderLoaded(ServiceProviderFacilitaorBean provider);
}
