// The script that the ad strategy names (initjs); take_part_info names its function (cf).
function appInit() {
    return document.title;
}
