package com.dalnoria.integritytraining.bean;

/**
 * Response of v2/getresume.php: an applicant's résumé (introduction), content is HTML.
 */
public class IntroductionBean extends BaseBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
