#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the AARs that dependency:copy-dependencies put in target/aars (classes, libs);
#  2. compiles the app's resources with every AAR's res/ through Debian's aapt v1, writing R.java,
#     one small R per library package, and the resource package that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"

# 1. AARs
rm -rf "$t/aar" && mkdir -p "$t/aar" "$t/classes" "$t/test-classes"
unpack() { # $1 = aar, $2 = class output
  local n d; n=$(basename "$1" .aar); d="$t/aar/$n"
  mkdir -p "$d" && unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
  return 0
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done
rm -rf "$t/classes/META-INF/MANIFEST.MF" "$t/classes/META-INF/versions" "$t/test-classes/META-INF/MANIFEST.MF"

# aapt v1 accepts the AARs' resources only in their older forms: rewrite a copy.
res_args=() ; pkgs=()
# an attr that libraries declare with different formats gets their union (aapt2 merges them, v1 refuses)
cat "$t"/aar/*/res/values/values.xml | perl -ne '
  while (/<attr format="([^"]+)" name="([^"]+)"/g) { $s{$2}{$1} = 1; $u{$2}{$_} = 1 for split /\|/, $1 }
  END { for (keys %s) { print "$_\t", join("|", sort keys %{$u{$_}}), "\n" if keys %{$s{$_}} > 1 } }' > "$t/aar/formats.tsv"
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
    s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
    s{\s*<attr name="android:lStar"\s*/>}{}g;
    s{android:lStar="[^"]*"}{}g;
    s{<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
    s{"\@id/}{"\@+id/}g;
    BEGIN { local $/ = "\n"; open my $f, "<", "'"$t"'/aar/formats.tsv"; while (<$f>) { chomp; my ($k,$v) = split /\t/; $fm{$k} = $v } }
    s{<attr format="[^"]+" name="([^"]+)"}{exists $fm{$1} ? "<attr format=\"$fm{$1}\" name=\"$1\"" : $&}ge;'
  # material's <macro>s: put each value where @macro/ names it, then drop the definitions
  if grep -rqs '<macro ' "$d/res"; then
    grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$d/res" | perl -ne 'print "$1\t$2\n" if /name="([^"]*)">([^<]*)</' > "$d/macros.tsv"
    find "$d/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $f, "<", "'"$d"'macros.tsv"; while (<$f>) { chomp; my ($k,$v) = split /\t/; $m{$k} = $v } }
      s{<macro name="[^"]*">[^<]*</macro>\s*}{}g;
      for my $i (1..5) { s{\@macro/([A-Za-z0-9_]+)}{$m{$1}}g }'
  fi
  res_args+=(-S "$d/res")
  pkgs+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")")
done

# the AARs' assets (libphonenumber's metadata) go into the resource package with the app's
rm -rf "$t/assets" && mkdir -p "$t/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$t/assets/"
for d in "$t"/aar/*/assets; do [ -d "$d" ] && cp -rn "$d/." "$t/assets/"; done

# 2. aapt
gen="$t/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --max-res-version 29 \
  -F "$t/resources.ap_"
app_r="$gen/com/selbetor/colorphone/R.java"
perl -pi -e 's/public static final class/public static class/' "$app_r"
# lStar (API 31) is dropped above; core's code still reads its styleable index
perl -0pi -e 's{(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n        public static final int ColorStateListItem_android_lStar = $2;}' "$app_r"
inner=$(perl -ne 'print "$1 " if /^    public static class (\w+)/' "$app_r")
for p in "${pkgs[@]}"; do
  [ "$p" = com.selbetor.colorphone ] && continue
  f="$gen/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends com.selbetor.colorphone.R.$c {}"; done
    echo "}"; } > "$f"
done

# Robolectric's view of the build
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.selbetor.colorphone
EOF
