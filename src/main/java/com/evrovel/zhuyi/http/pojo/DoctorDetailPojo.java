/*
 * Bundles one doctor's profile with a list of MultiHosptialPojo entries and a list of SchedulePojo
 * entries, all as plain references passed straight through getters and setters.
 */
package com.evrovel.zhuyi.http.pojo;

import java.util.List;

public class DoctorDetailPojo {
    private DoctorPojo doctor;
    private List<MultiHosptialPojo> multiHospitals;
    private List<SchedulePojo> scheduleList;

    public DoctorPojo getDoctor() {
        return doctor;
    }

    public List<MultiHosptialPojo> getMultiHospitals() {
        return multiHospitals;
    }

    /**
     * The schedule list is returned as stored, so entries a caller changes are changed here too.
     */
    public List<SchedulePojo> getScheduleList() {
        return scheduleList;
    }

    public void setDoctor(DoctorPojo doctor) {
        this.doctor = doctor;
    }

    public void setMultiHospitals(List<MultiHosptialPojo> multiHospitals) {
        this.multiHospitals = multiHospitals;
    }

    public void setScheduleList(List<SchedulePojo> scheduleList) {
        this.scheduleList = scheduleList;
    }
}
