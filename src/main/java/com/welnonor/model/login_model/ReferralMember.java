package com.welnonor.model.login_model;

public class ReferralMember {
}
