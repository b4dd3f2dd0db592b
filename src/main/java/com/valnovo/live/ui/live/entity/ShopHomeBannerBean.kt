package com.valnovo.live.ui.live.entity

class ShopHomeBannerBean
