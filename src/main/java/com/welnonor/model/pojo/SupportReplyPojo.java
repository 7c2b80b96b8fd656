package com.welnonor.model.pojo;

public class SupportReplyPojo {
}
